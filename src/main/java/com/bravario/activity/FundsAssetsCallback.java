package com.bravario.activity;

import org.json.JSONObject;

import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.Validator;

/**
 * Fills the asset figures of FundsStatisticsAct and shares its loading dialog with
 * FundsStatisticsLoadCallback.
 */
class FundsAssetsCallback extends com.ab.http.AbStringHttpResponseListener {
    final FundsStatisticsAct activity;

    FundsAssetsCallback(FundsStatisticsAct act) {
        activity = act;
    }

    @Override
    public void onStart() {
        // summaryStartMillis is the start time from which both callbacks measure elapsed time.
        activity.summaryStartMillis = System.currentTimeMillis();
        // Showing a dialog on a finishing activity can throw, so it is skipped then.
        if (!activity.isFinishing()) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        LogUtil.log("lcd", content);
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        LogUtil.log("ZC", content);
        if (!Validator.isEmpty(content)) {
            // Parse failures are ignored, leaving the earlier values shown.
            try {
                JSONObject result = new JSONObject(content);
                JSONObject data = result.getJSONObject("data");
                // Local names differ from the JSON keys. What counts is which view each key
                // reaches, e.g. earnedInterestText shows interest.
                String funds_able = data.getString("avail");
                String earnedInterest = data.getString("interest");
                String invested = data.getString("withdraw_fee");
                String profit = data.getString("ireward");
                String interest = data.getString("accruing_amounts");
                String recharge = data.getString("payonline");
                String withdraw = data.getString("withdraw");
                String pending_repay = data.getString("interest_pay");
                activity.earnedInterestText
                        .setText(NumberFormatUtil.formatMoney(earnedInterest));
                activity.investedText
                        .setText(NumberFormatUtil.formatMoney(invested));
                activity.profitText
                        .setText(NumberFormatUtil.formatMoney(profit));
                activity.interestText
                        .setText(NumberFormatUtil.formatMoney(interest));
                activity.rechargeText.setText(NumberFormatUtil.formatMoney(recharge));
                activity.withdrawText
                        .setText(NumberFormatUtil.formatMoney(withdraw));
                activity.pendingRepayText
                        .setText(NumberFormatUtil.formatMoney(pending_repay));
            } catch (Exception e) {

            }
        }

    }

    @Override
    public void onFinish() {
        long current = System.currentTimeMillis();
        // summaryElapsedMillis is the elapsed milliseconds, e.g. 1500 if this ends 1.5 s after start. If
        // fundsElapsedMillis is set, the dialog closes only if this took longer. If it is still 0, the
        // dialog closes now.
        activity.summaryElapsedMillis = current - activity.summaryStartMillis;
        if (activity.fundsElapsedMillis != 0) {
            if (activity.summaryElapsedMillis > activity.fundsElapsedMillis) {
                activity.loadingDialog.dismiss();
            }
        } else {
            activity.loadingDialog.dismiss();
        }
    }
}
