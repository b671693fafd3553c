package com.bravario.bean;

/**
 * One investment of the user's investment list, filled from the JSON keys borrow_id, user_name,
 * investor_interest, times, invest_time, investor_capital, receive_capital, receive_interest,
 * borrow_interest_rate, back and total, in that order. The last three are not shown, so not kept.
 */
public class InvestmentItem {

	private String borrowId;
	private String userName;
	private String investorInterest;
	private String times;
	private String investTime;
	private String investorCapital;
	private String receiveCapital;
	private String receiveInterest;

	public InvestmentItem(String borrowId, String userName, String investorInterest,
			String times, String investTime, String investorCapital, String receiveCapital,
			String receiveInterest, String borrowInterestRate, String back, String total) {
		this.borrowId = borrowId;
		this.userName = userName;
		this.investorInterest = investorInterest;
		this.times = times;
		this.investTime = investTime;
		this.investorCapital = investorCapital;
		this.receiveCapital = receiveCapital;
		this.receiveInterest = receiveInterest;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public String getUserName() {
		return userName;
	}

	public String getInvestorInterest() {
		return investorInterest;
	}

	public String getTimes() {
		return times;
	}

	public String getInvestTime() {
		return investTime;
	}

	public String getInvestorCapital() {
		return investorCapital;
	}

	public String getReceiveCapital() {
		return receiveCapital;
	}

	public String getReceiveInterest() {
		return receiveInterest;
	}
}
