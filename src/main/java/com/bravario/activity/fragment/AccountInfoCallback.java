/*
 * Handles the account summary request for FrgAccount2: onStart may show the loading dialog,
 * onSuccess copies the response fields into the fragment and fills the phone and money views, and
 * onFinish or onFailure dismiss the dialog. The fragment's refreshing flag is shared with
 * AccountRefreshListener, which sets it before a swipe-driven load so this callback skips the
 * dialog. onFinish clears the flag again.
 */
package com.bravario.activity.fragment;

import com.bravario.global.MyApplication;
import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import org.json.JSONObject;

// Loads the account summary and fills the account views.
class AccountInfoCallback extends com.ab.http.AbStringHttpResponseListener {

    final FrgAccount2 account;

    AccountInfoCallback(FrgAccount2 account) {
        this.account = account;
    }

    @Override
    public void onStart() {
        // The dialog appears only when three things hold: firstLaunchFlag is non-empty, the host
        // activity is not finishing, and the request was not started by a swipe refresh.
        if (!account.firstLaunchFlag.equals("") && !account.getActivity().isFinishing()) {
            if (!account.refreshing) {
                account.loadingDialog.show();
            }
        }
    }

    @Override
    public void onFinish() {
        // Every finished request writes an empty ISFIRST preference. It then hides both progress
        // indicators and clears refreshing, so the next non-swipe load shows the dialog again.
        PreferenceUtil.saveLcdUser(MyApplication.getInstance().getApplicationContext(), "ISFIRST", "");
        account.loadingDialog.dismiss();
        account.refreshLayout.setRefreshing(false);
        account.refreshing = false;
    }

    @Override
    public void onSuccess(int i, String s) {
        if (!Validator.isEmpty(s)) {
            try {
                JSONObject json = new JSONObject(s);
                LogUtil.info("HYZX", json.getString("code") + s);
                // Only code 1000 updates the fragment. Any other code leaves the earlier values
                // and views unchanged.
                if (json.getString("code").equals("1000")) {
                    // Set before any field is read, so it stays true even if a later step throws.
                    account.networkAvailable = true;
                    JSONObject data = json.getJSONObject("data");
                    account.realName = data.getString("real_name");
                    account.phone = data.getString("user_name");
                    account.totalAmount = data.getString("total_amount");
                    account.totalAssets = data.getString("altogether");
                    account.profitAmount = data.getString("zonge");
                    account.frozenAmount = data.getString("money_freeze");
                    account.realNameStatus = data.getString("shiming");
                    account.bankCardStatus = data.getString("bank");
                    PreferenceUtil.saveLcdUser(account.getActivity(), "UserKyje", account.totalAmount);

                    // Splits the user name into 3, 4 and 4 characters, so it must be at least 11
                    // long. For example, abcdefghijk shows as abc, defg and hijk. A shorter value
                    // throws here and is caught below, after the fields above have already been
                    // assigned.
                    account.phoneHead.setText(account.phone.substring(0, 3).trim());
                    account.phoneMiddle.setText(account.phone.substring(3, 7).trim());
                    account.phoneTail.setText(account.phone.substring(7, 11).trim());
                    // The three amounts go through NumberFormatUtil.formatMoney, while the raw
                    // strings stay in the fragment fields.
                    account.mKyjeTv.setText(NumberFormatUtil.formatMoney(account.totalAmount));
                    account.mZczeTv.setText(NumberFormatUtil.formatMoney(account.totalAssets));
                    account.mZsyTv.setText(NumberFormatUtil.formatMoney(account.profitAmount));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        ToastUtil.showToast("网络不可用,请检查网络设置!");
        // Records the failure on the fragment before closing the dialog.
        account.networkAvailable = false;
        account.loadingDialog.dismiss();
    }
}
