/*
 * Handles a tap on a bank row by saving that row's name and code under the bankname and bankcode
 * keys, then closing SelectBankAct.
 */
package com.bravario.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bravario.util.PreferenceUtil;

class BankItemClickListener implements AdapterView.OnItemClickListener {
	final SelectBankAct activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// bankNames and bankCodes are read at the same position, so the two lists must stay
		// index-aligned; BankListCallback fills them in step.
		PreferenceUtil.putBankValue(activity.context, "bankname",
				activity.bankNames.get(position));
		PreferenceUtil.putBankValue(activity.context, "bankcode",
				activity.bankCodes.get(position));
		activity.finish();
	}

	BankItemClickListener(SelectBankAct activity) {
		this.activity = activity;
	}
}
