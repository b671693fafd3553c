/*
 * Bare holder for a region's display name and code.
 */
package com.bravario.address;

public class RegionEntry {
	public String title;// 名字
	public String code;// 地区编码
}
