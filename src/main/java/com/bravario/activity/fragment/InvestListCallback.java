/*
 * Handles the investment records response for InvestmentListFragment. Each record of the data
 * array becomes an AccountBean appended to investments, the whole list is reversed, and up to ten
 * entries are copied into shownInvestments, which the adapter displays. InvestListLoadMoreListener
 * pages through the rest later. onFinish hides the fragment's loading frame.
 */
package com.bravario.activity.fragment;

import android.view.View;

import com.bravario.bean.AccountBean;
import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

// Parses the investment records and shows the first page.
class InvestListCallback extends com.ab.http.AbStringHttpResponseListener {

    final InvestmentListFragment fragment;

    InvestListCallback(InvestmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        fragment.frame.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int i, String s) {
        if (!Validator.isEmpty(s)) {
            LogUtil.debug("TZLB", s);
            try {
                // A missing data key or malformed JSON throws here and is handled in the catch,
                // which still ends the header refresh.
                JSONArray data = new JSONObject(s).getJSONArray("data");
                if (data == null) return;

                for (int j = 0; j < data.length(); j++) {
                    JSONObject obj = data.getJSONObject(j);
                    String amount = obj.getString("investor_capital");
                    String userName = obj.getString("user_name");
                    String time = obj.getString("add_time");
                    String mark = obj.getString("mark");

                    AccountBean investment = new AccountBean();
                    // Field mapping: add_time goes to id, user_name to number, and
                    // investor_capital to name.
                    investment.id = time;
                    investment.number = userName;
                    investment.name = amount;
                    if (mark != null) {
                        investment.remark = mark;
                    } else {
                        investment.remark = "";
                    }
                    fragment.investments.add(investment);
                }
                // Reverses the whole investments list, including any entries kept from an earlier
                // response.
                Collections.reverse(fragment.investments);

                // The first page is filled only while fewer than ten records are shown. With 25
                // records and none shown, entries 0 to 9 are added. If ten or more are already
                // shown, nothing is added here.
                if (fragment.shownInvestments.size() < 10) {
                    if (fragment.investments.size() < 10) {
                        fragment.shownInvestments.addAll(fragment.investments);
                    } else {
                        fragment.shownInvestments.addAll(
                                fragment.investments.subList(0, 10));
                    }
                }

                // Ends the pull-to-refresh header before the adapter redraws with the new shown
                // list.
                fragment.pullToRefreshView.onHeaderRefreshFinish();
                fragment.adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
                fragment.pullToRefreshView.onHeaderRefreshFinish();
            }
        }
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        // Shows the library's failure message and stops the header spinner so the list is not left
        // refreshing.
        com.ab.util.AbToastUtil.showToast(fragment.getActivity(), s);
        fragment.pullToRefreshView.onHeaderRefreshFinish();
    }
}
