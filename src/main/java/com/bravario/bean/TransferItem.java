package com.bravario.bean;

/**
 * A debt transfer (债权转让) of the transfer market, filled from the JSON keys transfer_price,
 * status, money, total_period, period, valid, debt_id, invest_id, investor_uid, deadline, id,
 * borrow_name, borrow_interest_rate, credits, user_name, accounts and interest, in that order.
 */
public class TransferItem {

	public String transferPrice;
	public String status;
	public String money;
	public String totalPeriod;
	/** remaining months as an integer string */
	public String period;
	public String valid;
	public String debtId;
	public String investId;
	public String investorUid;
	public String deadline;
	/** the transfer's own id */
	public String id;
	public String borrowName;
	public String borrowInterestRate;
	public String credits;
	public String userName;
	public String accounts;
	public String interest;

	public TransferItem(String transferPrice, String status, String money, String totalPeriod,
			String period, String valid, String debtId, String investId, String investorUid,
			String deadline, String id, String borrowName, String borrowInterestRate,
			String credits, String userName, String accounts, String interest) {
		this.transferPrice = transferPrice;
		this.status = status;
		this.money = money;
		this.totalPeriod = totalPeriod;
		this.period = period;
		this.valid = valid;
		this.debtId = debtId;
		this.investId = investId;
		this.investorUid = investorUid;
		this.deadline = deadline;
		this.id = id;
		this.borrowName = borrowName;
		this.borrowInterestRate = borrowInterestRate;
		this.credits = credits;
		this.userName = userName;
		this.accounts = accounts;
		this.interest = interest;
	}

	public String getTransferPrice() {
		return transferPrice;
	}

	public String getMoney() {
		return money;
	}

	public String getTotalPeriod() {
		return totalPeriod;
	}

	public String getPeriod() {
		return period;
	}

	public String getInvestId() {
		return investId;
	}

	/** the transfer's own id (JSON key id) */
	public String getTransferId() {
		return id;
	}

	public String getBorrowName() {
		return borrowName;
	}

	public String getBorrowInterestRate() {
		return borrowInterestRate;
	}
}
