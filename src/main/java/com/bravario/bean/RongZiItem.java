package com.bravario.bean;

/**
 * A financing lease borrow (融资租赁) of the project list, filled from the JSON keys borrow_name,
 * borrow_type, borrow_duration, borrow_money, borrow_interest_rate, borrow_status, has_borrow, id,
 * can_auto_time, progress, sheng, password, payment_time and repayment_type, in that order;
 * can_auto_time is not shown, so not kept.
 */
public class RongZiItem {

	public String borrowName;
	public String borrowType;
	public String borrowDuration;
	public String borrowMoney;
	public String interestRate;
	public String borrowStatus;
	public String hasBorrow;
	public String id;
	/** percentage as an integer string, such as "45" */
	public String progress;
	public String sheng;
	/** appointment password; non-empty for an appointment (约标) borrow */
	public String password;
	public String paymentTime;
	public String repaymentType;

	public RongZiItem(String borrowName, String borrowType, String borrowDuration,
			String borrowMoney, String interestRate, String borrowStatus, String hasBorrow,
			String id, String canAutoTime, String progress, String sheng, String password,
			String paymentTime, String repaymentType) {
		this.borrowName = borrowName;
		this.borrowType = borrowType;
		this.borrowDuration = borrowDuration;
		this.borrowMoney = borrowMoney;
		this.interestRate = interestRate;
		this.borrowStatus = borrowStatus;
		this.hasBorrow = hasBorrow;
		this.id = id;
		this.progress = progress;
		this.sheng = sheng;
		this.password = password;
		this.paymentTime = paymentTime;
		this.repaymentType = repaymentType;
	}

	public String getBorrowName() {
		return borrowName;
	}

	public String getInterestRate() {
		return interestRate;
	}

	public String getBorrowMoney() {
		return borrowMoney;
	}

	public String getBorrowDuration() {
		return borrowDuration;
	}

	public String getBorrowStatus() {
		return borrowStatus;
	}

	public String getProgress() {
		return progress;
	}

	public String getPassword() {
		return password;
	}

	public String getId() {
		return id;
	}
}
