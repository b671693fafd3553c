/*
 * Handles the project detail request from ProjectInfoFragment. onSuccess reads six strings from
 * the response's data object into fields and writes them into the fragment's text views. onFinish
 * hides the loading frame, and onFailure shows a toast. The views must already be assigned by the
 * fragment before a response arrives.
 */
package com.bravario.activity.fragment;

import android.view.View;

import com.bravario.util.Validator;

import org.json.JSONObject;

// Fills the project detail texts from the response.
class ProjectInfoCallback extends com.ab.http.AbStringHttpResponseListener {

    final ProjectInfoFragment fragment;
    /**
     * Keep the most recent parsed values. They are only read within onSuccess.
     */
    private String borrowingDescribe;
    private String purpose;
    private String repayingSource;
    private String involvedAppeal;
    private String classicRange;
    private String dueDiligence;

    ProjectInfoCallback(ProjectInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        fragment.loadingFrame.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int i, String s) {
        if (!Validator.isEmpty(s)) {
            try {
                // A missing data object or malformed JSON throws and is caught below, leaving
                // every text view unchanged.
                JSONObject data = new JSONObject(s).getJSONObject("data");
                if (data == null) return;

                // All six keys are read before any view is set, so a missing key leaves every view
                // unchanged rather than half filled.
                borrowingDescribe = data.getString("Borrowing_describe");
                purpose = data.getString("Purpose");
                repayingSource = data.getString("repayingsource");
                involvedAppeal = data.getString("involved_appeal");
                classicRange = data.getString("classic_range");
                dueDiligence = data.getString("due_diligence");

                fragment.projectDescView.setText(borrowingDescribe);
                fragment.purposeView.setText(purpose);
                fragment.involvedAppealView.setText(involvedAppeal);
                // The repayment source text is set before the range and due-diligence texts,
                // unlike the order in which the fields were parsed.
                fragment.repaymentSourceView.setText(repayingSource);
                fragment.classicRangeView.setText(classicRange);
                fragment.dueDiligenceView.setText(dueDiligence);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        com.ab.util.AbToastUtil.showToast(fragment.getActivity(), "网络访问失败");
    }
}
