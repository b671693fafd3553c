/*
 * Loads three totals into FundsStatisticsAct: di goes to mortgageLoanText, rong to
 * financingLeaseText and bond to creditTransferText. It shares the loading dialog with
 * FundsAssetsCallback, whose onStart shows it, and its onFinish uses the mirror image of that
 * callback's closing rule.
 */
package com.bravario.activity;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.Validator;

class FundsStatisticsLoadCallback extends com.ab.http.AbStringHttpResponseListener {
	final FundsStatisticsAct activity;

	FundsStatisticsLoadCallback(FundsStatisticsAct act) {
		activity = act;
	}

	@Override
	public void onStart() {
		// The value is only recorded here; onFinish measures from summaryStartMillis instead.
		activity.fundsStartMillis = System.currentTimeMillis();

	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		LogUtil.log("JJGL", content);
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// Empty replies and parse errors leave the three views unchanged.
		if (!Validator.isEmpty(content)) {
			LogUtil.log("JJGL", content);
			try {
				JSONObject result = new JSONObject(content);
				JSONObject data = result.getJSONObject("data");
				String rong = data.getString("rong");
				String bond = data.getString("bond");
				String di = data.getString("di");
				activity.mortgageLoanText
						.setText(NumberFormatUtil.formatMoney(di));
				activity.financingLeaseText
						.setText(NumberFormatUtil.formatMoney(rong));
				activity.creditTransferText
						.setText(NumberFormatUtil.formatMoney(bond));
			} catch (Exception e) {

			}
		}

	}

	@Override
	public void onFinish() {
		// fundsElapsedMillis is the milliseconds since summaryStartMillis, which FundsAssetsCallback sets. The
		// shared dialog closes when summaryElapsedMillis is still 0, or when it is set and smaller than
		// this value.
		long current = System.currentTimeMillis();
		activity.fundsElapsedMillis = current - activity.summaryStartMillis;
		// For example, a summaryElapsedMillis of 1500 and a fundsElapsedMillis of 2000 close the
		// dialog, while 1000 against 1500 leaves it open.
		if (activity.summaryElapsedMillis != 0) {
			if (activity.fundsElapsedMillis > activity.summaryElapsedMillis) {
				activity.loadingDialog.dismiss();
			}
		} else {
			activity.loadingDialog.dismiss();
		}
	}
}
