/*
 * Public-field holder for a loan's id, name, status, amount and remark.
 */
package com.bravario.bean;

public class LoanBean {

	public String id;
	public String name;
	public String status;
	public String amount;
	public String remark;
}
