/*
 * Public-field holder for a detail row's id, name, type, date, amount and remark.
 */
package com.bravario.bean;

public class DetailBean {

	public String id;
	public String name;
	public String type;
	public String date;
	public String amount;
	public String remark;
}
