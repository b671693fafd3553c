package com.bravario.activity.newproperty;

import android.view.View;

/**
 * Invest confirm: saves the red packet first, or submits the investment directly.
 */
class InvestConfirmClick implements View.OnClickListener {
	final NewRongZiDetail detail;
	private final boolean viaBalance;

	InvestConfirmClick(NewRongZiDetail detail, boolean viaBalance) {
		this.detail = detail;
		this.viaBalance = viaBalance;
	}

	@Override
	public void onClick(View v) {
		if (viaBalance) {
			detail.saveRedPacket(String.valueOf(detail.payAmount));
		} else {
			String amountStr = detail.amountInput.getText().toString().trim();
			detail.submitLease(detail.confirmDialog, detail.userIdValue, amountStr, detail.rongZiId);
		}
	}
}
