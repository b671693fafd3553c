/*
 * Fills FoundsManagementAct's money views from the reply's data object, running each value through
 * NumberFormatUtil.formatMoney; two of the views show derived sums. Any parse error is swallowed,
 * and views not yet set keep their old text.
 */
package com.bravario.activity;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.Validator;

class FoundsManagementCallback extends com.ab.http.AbStringHttpResponseListener {
	final FoundsManagementAct activity;

	FoundsManagementCallback(FoundsManagementAct act) {
		activity = act;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		LogUtil.log("JJGL", content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		if (!Validator.isEmpty(content)) {
			LogUtil.log("JJGL", content);
			try {
				JSONObject result = new JSONObject(content);
				JSONObject data = result.getJSONObject("data");
				String total = data.getString("total_amount");
				String rong = data.getString("rong");
				String bond = data.getString("bond");
				String di = data.getString("di");
				String frozen = data.getString("money_freeze");
				activity.balanceText.setText(NumberFormatUtil.formatMoney(total));
				// The frozen figure is the sum of di, rong and bond: 100 + 50 + 25 gives "175.0"
				// before formatting. A non-numeric value stops the method here, after balanceText
				// has already been set.
				String frozens = String.valueOf(Double.parseDouble(di)
						+ Double.parseDouble(rong) + Double.parseDouble(bond));
				activity.frozenText.setText(NumberFormatUtil.formatMoney(frozens));
				activity.availableText.setText(NumberFormatUtil.formatMoney(di));
				activity.investText.setText(NumberFormatUtil.formatMoney(rong));
				activity.interestText.setText(NumberFormatUtil.formatMoney(bond));
				// Income adds total_amount and money_freeze after each goes through roundToDouble,
				// then passes the sum through roundToDouble once more.
				String income = "" + NumberFormatUtil.roundToDouble(String.valueOf(NumberFormatUtil.roundToDouble(total).doubleValue() + NumberFormatUtil.roundToDouble(frozen).doubleValue()));
				activity.incomeText.setText(NumberFormatUtil.formatMoney(income));
				// repaidText and pendingText repeat the raw total and frozen values.
				activity.repaidText.setText(NumberFormatUtil.formatMoney(total));
				activity.pendingText.setText(NumberFormatUtil.formatMoney(frozen));
			} catch (Exception e) {

			}
		}

	}

	@Override
	public void onFinish() {

	}
}
