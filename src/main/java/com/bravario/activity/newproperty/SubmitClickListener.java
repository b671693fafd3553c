/*
 * The confirm button's action is fixed when the listener is built. With a red packet it calls
 * saveRedPacketInvest with payAmount; without one it submits the typed amount directly.
 */
package com.bravario.activity.newproperty;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	private final boolean useRedPacket;

	final NewDiyadaiDetail detail;

	public void onClick(View view) {
		if (useRedPacket) {
			detail.saveRedPacketInvest(String.valueOf(detail.payAmount));
		} else {
			String amount = detail.investAmountEdit.getText().toString().trim();
			detail.submitInvest(detail.confirmDialog, detail.payPassword, amount, detail.diyaId);
		}
	}

	SubmitClickListener(NewDiyadaiDetail detail, boolean flag) {
		super();
		this.detail = detail;
		useRedPacket = flag;
	}
}
