/*
 * Opens the information screen of the project behind a transfer, choosing the screen by the
 * activity's borrowType.
 */
package com.bravario.activity.newproperty;

import android.content.Intent;
import android.view.View;

import com.bravario.activity.property.ProjectInfoAct;
import com.bravario.activity.property.RongZiInfoAct;
import com.bravario.util.PreferenceUtil;

class DetailNavigateListener implements View.OnClickListener {

final	NewTransactionDetail activity;

	DetailNavigateListener(NewTransactionDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Type "5" stores transferId under the "id" preference and opens ProjectInfoAct. The id
		// travels through preferences rather than the intent, while rate and duration go as extras
		// with Transaction set to true.
		if (activity.borrowType.equals("5")) {
			Intent intent = new Intent(activity.context, ProjectInfoAct.class);
			PreferenceUtil.putLcdUser(activity.context, "id",
					activity.transferId);
			intent.putExtra("Transaction", true);
			intent.putExtra("borrow_interest_rate",
					activity.interestRate);
			intent.putExtra("borrow_duration", activity.duration);
			activity.startActivity(intent);
		}
		// Type "10" does the same for RongZiInfoAct but stores the id under "RZID"; any other type
		// leaves the tap without effect.
		if (activity.borrowType.equals("10")) {
			Intent intent = new Intent(activity.context, RongZiInfoAct.class);
			PreferenceUtil.putLcdUser(activity.context, "RZID",
					activity.transferId);
			intent.putExtra("Transaction", true);
			intent.putExtra("borrow_interest_rate",
					activity.interestRate);
			intent.putExtra("borrow_duration", activity.duration);
			activity.startActivity(intent);
		}
	}

}
