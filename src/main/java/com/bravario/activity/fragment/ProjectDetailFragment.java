/*
 * Displays four text sections of a project's loan detail. It posts the project id read from
 * preferences, and ProjectDetailCallback fills the views from the reply.
 */
package com.bravario.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标的详情-借款详情
 */
public class ProjectDetailFragment extends com.ab.fragment.AbFragment {

    private View rootView;
    private String projectId;
    TextView loanDescView, purposeView, riskControlView, repaymentView;
    FrameLayout loadingFrame;
    List<String> items = new ArrayList<String>();

    private com.ab.http.AbHttpUtil httpClient = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_project_info_pager1, container, false);

        loadingFrame = (FrameLayout) rootView.findViewById(R.id.pro_frame);
        projectId = PreferenceUtil.getLcdUser(getActivity(), "id");

        // bindViews must come before loadDetail because the callback writes into these TextViews
        // when the reply arrives.
        this.bindViews();
        this.loadDetail();
        return rootView;
    }

    private void loadDetail() {
        // Shown before posting and hidden again by ProjectDetailCallback.
        loadingFrame.setVisibility(View.VISIBLE);
        httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
        httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.put("id", projectId);
        httpClient.post("http://m.lending.example/gameinvest/Project", params, new ProjectDetailCallback(this));
    }

    private void bindViews() {
        loanDescView = ((TextView) rootView.findViewById(R.id.tv_jkmsdetail));
        purposeView = ((TextView) rootView.findViewById(R.id.tv_zjytdetail));
        riskControlView = ((TextView) rootView.findViewById(R.id.tv_fkcsdetail));
        repaymentView = ((TextView) rootView.findViewById(R.id.tv_hknrdetail));
    }

}
