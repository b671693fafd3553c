/*
 * Forwards any click to AccountBankInfoAct.unbindBankCard and passes along the CustomDialog that
 * was given at construction, without dismissing that dialog itself.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.wedget.CustomDialog;

class AccountBankDeleteClickListener implements View.OnClickListener {

	final AccountBankInfoAct activity;
	private final CustomDialog dialog;

	AccountBankDeleteClickListener(AccountBankInfoAct accountbankinfoact, CustomDialog dialog) {
		activity = accountbankinfoact;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.unbindBankCard(dialog);
	}

}
