/*
 * Confirm button of the invest dialog. With useRedBag set, it saves the red packet for payAmount;
 * otherwise it submits the lease at once with the trimmed amount field, the user id and rongZiId.
 */
package com.bravario.activity.newproperty;

import android.view.View;

/**
 * Invest confirm: saves the red packet first, or submits the investment directly.
 */
class InvestConfirmClick implements View.OnClickListener {
	final NewRongZiDetail detail;
	private final boolean useRedBag;

	InvestConfirmClick(NewRongZiDetail detail, boolean useRedBag) {
		this.detail = detail;
		this.useRedBag = useRedBag;
	}

	@Override
	public void onClick(View v) {
		if (useRedBag) {
			detail.saveRedPacket(String.valueOf(detail.payAmount));
		} else {
			String amountStr = detail.amountInput.getText().toString().trim();
			detail.submitLease(detail.confirmDialog, detail.userIdValue, amountStr, detail.rongZiId);
		}
	}
}
