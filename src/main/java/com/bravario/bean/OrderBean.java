/*
 * Public-field holder for an order's id, name, value and remark.
 */
package com.bravario.bean;

public class OrderBean {

	public String id;
	public String name;
	public String value;
	public String remark;
}
