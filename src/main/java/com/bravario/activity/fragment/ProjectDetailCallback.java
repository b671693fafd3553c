/*
 * Fills ProjectDetailFragment's four text views from the data object of the project reply and
 * hides its loading frame. A failure only toasts the error text, and onFinish hides the frame.
 */
package com.bravario.activity.fragment;

import android.view.View;

import com.bravario.util.Validator;

import org.json.JSONObject;

class ProjectDetailCallback extends com.ab.http.AbStringHttpResponseListener {

    final ProjectDetailFragment detailFragment;

    // 借款描述
    private String loanDesc;
    // 风控措施
    private String riskControl;
    // 资金用途
    private String purpose;
    // 还款来源
    private String repaymentNote;

    ProjectDetailCallback(ProjectDetailFragment projectDetailFragment) {
        detailFragment = projectDetailFragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        detailFragment.loadingFrame.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(int code, String content) {
        if (!Validator.isEmpty(content)) {

            JSONObject json;
            try {
                json = new JSONObject(content);
                System.out.println(content);
                // All four getString reads come before any setText. A missing key therefore throws
                // before any view is changed.
                JSONObject result = json.getJSONObject("data");
                loanDesc = result.getString("jkms");
                riskControl = result.getString("fkss");
                purpose = result.getString("zjyt");
                repaymentNote = result.getString("hkly");

                detailFragment.riskControlView.setText(riskControl);
                detailFragment.loanDescView.setText(loanDesc);
                detailFragment.purposeView.setText(purpose);
                detailFragment.repaymentView.setText(repaymentNote);

            } catch (Exception e) {
                System.out.println("跑一场");
                e.printStackTrace();
            }
            // Runs after both a successful parse and a parse error, and onFinish hides the frame
            // again.
            detailFragment.loadingFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(int statusCode, String errStr, Throwable error) {
        com.ab.util.AbToastUtil.showToast(detailFragment.getActivity(), errStr);
    }

}
