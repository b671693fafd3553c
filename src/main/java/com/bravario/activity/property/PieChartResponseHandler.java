/*
 * Turns the account summary reply into four pie slice values on PieChartActivity, each a
 * percentage of total_money, then calls bindViews. On a network failure it hides the chart views
 * and shows a toast. onFinish hides chartFrame after either outcome.
 */
package com.bravario.activity.property;

import android.view.View;

import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

class PieChartResponseHandler extends com.ab.http.AbStringHttpResponseListener {
	final PieChartActivity activity;

	PieChartResponseHandler(PieChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
		activity.chartFrame.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(int returnCode, String returnInfo) {
		LogUtil.log("ceshi", returnInfo);
		if (!Validator.isEmpty(returnInfo)) {
			try {
				JSONObject objectElement = new JSONObject(returnInfo);
				JSONObject dataObject = objectElement.getJSONObject("data");
				if (dataObject != null) {
					// The raw strings are stored on the activity before any number is derived from
					// them, each converted with NumberFormatUtil.roundToFloat below.
					activity.availableText = dataObject.getString("avail");
					activity.totalAmountText = dataObject.getString("total_amount");
					activity.frozenText = dataObject.getString("frost");
					activity.totalAssetsText = dataObject.getString("total_money");
					activity.pendingInterestText = dataObject.getString("interest_pay");

					// 各项占总资产的百分比
					activity.values[0] = NumberFormatUtil.roundToFloat(activity.availableText) * 100 / NumberFormatUtil.roundToFloat(activity.totalAssetsText);
					activity.values[1] = NumberFormatUtil.roundToFloat(activity.frozenText) * 100 / NumberFormatUtil.roundToFloat(activity.totalAssetsText);
					// Pending principal is total_amount minus interest_pay, so slices 2 and 3
					// together split total_amount. For example, avail 500, frost 100, total_amount
					// 400, interest_pay 50 and total_money 1000 give slices of 50, 10, 35 and 5.
					activity.pendingPrincipal = NumberFormatUtil.roundToFloat(activity.totalAmountText) - NumberFormatUtil.roundToFloat(activity.pendingInterestText);
					activity.values[2] = activity.pendingPrincipal * 100 / NumberFormatUtil.roundToFloat(activity.totalAssetsText);
					activity.values[3] = NumberFormatUtil.roundToFloat(activity.pendingInterestText) * 100 / NumberFormatUtil.roundToFloat(activity.totalAssetsText);
					// bindViews runs only when every field is present; any exception is swallowed,
					// and nothing is drawn.
					activity.bindViews();

				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onFailure(int arg0, String arg1, Throwable arg2) {
		ToastUtil.showToast("网络不可用,请检查您的网络设置");
		activity.chart.setVisibility(View.GONE);
		activity.chartLayout.setVisibility(View.GONE);
		activity.totalAssetsView.setVisibility(View.GONE);
	}
}
