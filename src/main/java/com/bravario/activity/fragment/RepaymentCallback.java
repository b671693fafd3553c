/*
 * Handles the repayment schedule response for RepaymentScheduleFragment. Each entry of the data
 * array becomes a PlanBean appended to items, and up to ten are copied into visibleItems, the list
 * the adapter shows. RepaymentLoadMoreListener adds later pages. onFinish hides the loading frame
 * and ends the header refresh, whether the request came from the first load or from a pull.
 */
package com.bravario.activity.fragment;

import android.view.View;

import com.bravario.bean.PlanBean;
import com.bravario.util.Validator;

import org.json.JSONArray;
import org.json.JSONObject;

// Parses the repayment schedule and shows the first page.
class RepaymentCallback extends com.ab.http.AbStringHttpResponseListener {

    final RepaymentScheduleFragment fragment;

    RepaymentCallback(RepaymentScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        // Both indicators are reset here, so neither stays visible after a refresh.
        fragment.loadingFrame.setVisibility(View.GONE);
        fragment.refreshView.onHeaderRefreshFinish();
    }

    @Override
    public void onSuccess(int i, String s) {
        // An empty body leaves both lists as they were.
        if (Validator.isEmpty(s)) return;

        try {
            JSONArray data = new JSONObject(s).getJSONArray("data");
            for (int j = 0; j < data.length(); j++) {
                JSONObject obj = data.getJSONObject(j);

                PlanBean plan = new PlanBean();
                // Each PlanBean keeps the money, type and time as the raw strings from the
                // response.
                plan.repaymentMoney = obj.getString("repayment_money");
                plan.repaymentType = obj.getString("repayment_type");
                plan.repaymentTime = obj.getString("repayment_time");

                fragment.items.add(plan);
            }

            // With 14 entries and none visible, entries 0 to 9 are copied. Once ten or more are
            // visible, this step adds nothing.
            if (fragment.visibleItems.size() < 10) {
                if (fragment.items.size() < 10) {
                    fragment.visibleItems.addAll(fragment.items);
                } else {
                    fragment.visibleItems.addAll(fragment.items.subList(0, 10));
                }
            }

            fragment.adapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done on failure. The lists and adapter are left untouched.
     */
    @Override
    public void onFailure(int i, String s, Throwable throwable) {
    }
}
