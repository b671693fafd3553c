/*
 * Public-field holder for an item's id, name and value.
 */
package com.bravario.bean;

public class ItemBean {
	public String id;
	public String name;
	public String value;
}
