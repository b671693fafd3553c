/*
 * Repayment plan entry kept as three strings; toString labels them with the snake_case names noted
 * beside each field, in reverse field order.
 */
package com.bravario.bean;

public class PlanBean {
	public String repaymentTime;//repayment_time
	public String repaymentType;//repayment_type 还款类型
	public String repaymentMoney;//repayment_money
	
	@Override
	public String toString() {
		return "PlanBean [repayment_money=" + repaymentMoney
				+ ", repayment_type=" + repaymentType
				+ ", repayment_time=" + repaymentTime + "]";
	}
	
	
}
