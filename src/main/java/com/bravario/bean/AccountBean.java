/*
 * Public-field holder for an account's id, name, number and remark.
 */
package com.bravario.bean;

public class AccountBean {

	public String id;
	public String name;
	public String number;
	public String remark;
}
