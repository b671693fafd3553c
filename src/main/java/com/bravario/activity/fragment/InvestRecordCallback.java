/*
 * Parses the investment-record reply for InvestRecordFragment and appends each record to
 * investList as an AccountBean. It then reverses investList and seeds displayedList with a first
 * page of up to ten entries. The refresh header is closed on success, on a parse error and on
 * failure. onFinish always hides the loading frame.
 */
package com.bravario.activity.fragment;

import android.view.View;

import com.bravario.bean.AccountBean;
import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标的详细-投资列表
 */
class InvestRecordCallback extends com.ab.http.AbStringHttpResponseListener {

    final InvestRecordFragment investFragment;

    InvestRecordCallback(InvestRecordFragment investRecordFragment) {
        investFragment = investRecordFragment;
    }

    @Override
    public void onSuccess(int code, String content) {
        // An empty body skips all parsing, so neither the header refresh nor the adapter is
        // touched here; only onFinish then runs.
        if (!Validator.isEmpty(content)) {
            LogUtil.i("TZLB", content);

            JSONArray results;
            try {
                JSONObject json = new JSONObject(content);
                results = json.getJSONArray("data");
                if (results.length() > 0) {
                    for (int i = 0; i < results.length(); i++) {
                        JSONObject result = results.getJSONObject(i);
                        // Values go into AccountBean fields whose names do not match: amount into
                        // name, user name into number, add time into id and mark into remark.
                        String investment = result
                                .getString("investor_capital");
                        String username = result.getString("user_name");
                        String addtime = result.getString("add_time");
                        String description = result.getString("mark");
                        AccountBean bean = new AccountBean();
                        bean.id = addtime;
                        bean.number = username;
                        bean.remark = description;
                        bean.name = investment;
                        // 取到所有数据
                        investFragment.investList.add(bean);
                    }

                    // Reversal runs after the whole array is added, so the last record sent by the
                    // server is shown first.
                    Collections.reverse(investFragment.investList); // 逆序
                } else {
                    // No records hides the list view; nothing re-shows it within these files.
                    investFragment.listView.setVisibility(View.GONE);
                }

                // Seeds only while fewer than ten are shown. For example, with 25 records and an
                // empty displayedList, entries 0 to 9 of the reversed list are added and
                // RecordLoadMoreListener pages in the rest.
                if (investFragment.displayedList.size() < 10) {
                    if (investFragment.investList.size() < 10) {
                        investFragment.displayedList.addAll(investFragment.investList);
                    } else {
                        investFragment.displayedList.addAll(investFragment.investList.subList(0, 10));
                    }

                }
                investFragment.refreshView.onHeaderRefreshFinish();
                investFragment.recordAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                // A parse error still releases the refresh header.
                investFragment.refreshView.onHeaderRefreshFinish();
            }
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        ToastUtil.showToast(content);
        investFragment.refreshView.onHeaderRefreshFinish();
    }

    @Override
    public void onFinish() {
        investFragment.loadingFrame.setVisibility(View.GONE);
    }
}
