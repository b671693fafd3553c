/*
 * Holds one borrow entry as strings exactly as given; nothing is parsed or checked, so values such
 * as the rate or amount keep whatever text the source supplied. The fields are public and mutable,
 * and the getters are plain aliases: getTitle, getRate and getAmount return name, interestRate and
 * money, and getPassword and getYue both return password.
 */
package com.bravario.bean;

/**
 * A mortgage borrow (抵押贷) of the project list, filled from the JSON keys borrow_name,
 * borrow_type, borrow_duration, borrow_money, borrow_interest_rate, borrow_status, has_borrow, id,
 * can_auto_time, progress, sheng, password, payment_time and repayment_type, in that order.
 */
public class DiyaBorrowInfo {

	public String name;
	public String type;
	public String duration;
	public String money;
	public String interestRate;
	public String status;
	public String hasBorrow;
	public String id;
	public String autoTime;
	/** percentage as an integer string, such as "45" */
	public String progress;
	public String sheng;
	/** appointment password; non-empty for an appointment (约标) borrow */
	public String password;
	public String paymentTime;
	public String repaymentType;

	/**
	 * All fourteen parameters are Strings, so two swapped arguments still compile; callers must
	 * keep the order listed above.
	 */
	public DiyaBorrowInfo(String name, String type, String duration, String money,
			String interestRate, String status, String hasBorrow, String id, String autoTime,
			String progress, String sheng, String password, String paymentTime,
			String repaymentType) {
		this.name = name;
		this.type = type;
		this.duration = duration;
		this.money = money;
		this.interestRate = interestRate;
		this.status = status;
		this.hasBorrow = hasBorrow;
		this.id = id;
		this.autoTime = autoTime;
		this.progress = progress;
		this.sheng = sheng;
		this.password = password;
		this.paymentTime = paymentTime;
		this.repaymentType = repaymentType;
	}

	public String getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public String getPassword() {
		return password;
	}

	/** the borrow name */
	public String getTitle() {
		return name;
	}

	/** the interest rate */
	public String getRate() {
		return interestRate;
	}

	/** the borrow money (total amount) */
	public String getAmount() {
		return money;
	}

	public String getDuration() {
		return duration;
	}

	public String getProgress() {
		return progress;
	}

	/** the appointment password, non-empty for an appointment (约标) borrow */
	public String getYue() {
		return password;
	}
}
