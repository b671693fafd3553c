/*
 * Project detail tab. On view creation it inflates the layout, reads the RZID preference as the
 * project id, and looks up the six detail text views. It then posts that id with
 * ProjectInfoCallback, which hides loadingFrame when the request ends and fills the views on
 * success. The views and loading frame are package-visible so the callback can reach them.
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

public class ProjectInfoFragment extends com.ab.fragment.AbFragment {

    private View rootView;
    /**
     * A list created here that none of the code shown reads.
     */
    List<String> items = new ArrayList<>();
    private String rzId;
    TextView projectDescView;
    TextView purposeView;
    TextView involvedAppealView;
    TextView repaymentSourceView;
    TextView classicRangeView;
    TextView dueDiligenceView;
    FrameLayout loadingFrame;

    /**
     * Assigned on each load from AbHttpUtil.getInstance.
     */
    private com.ab.http.AbHttpUtil httpClient = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_rongzi_info_pager1, container, false);
        // Must be looked up before loadData, which shows this frame as soon as the request starts.
        loadingFrame = (FrameLayout) rootView.findViewById(R.id.rzinfo_frame);

        // The id sent with the request comes from the stored RZID preference. The request is sent
        // with whatever value that lookup returns.
        rzId = PreferenceUtil.getLcdUser(getActivity(), "RZID");

        // findViews runs before loadData so the text views ProjectInfoCallback writes to are
        // assigned before the request is sent.
        findViews();
        loadData();
        return rootView;
    }

    private void loadData() {

        loadingFrame.setVisibility(View.VISIBLE);
        httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
        // The timeout is set on the shared instance before the post, so it applies to this
        // request.
        httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.put("id", rzId);
        httpClient.post("http://m.lending.example/gameinvest/rongxmx", params, new ProjectInfoCallback(this));
    }

    private void findViews() {
        // Each view matches one response field: project description, purpose, involved appeal,
        // repayment source, classic range and due diligence.
        projectDescView = (TextView) rootView.findViewById(R.id.tv_xmxxdetail);
        purposeView = (TextView) rootView.findViewById(R.id.tv_zjytdetail);
        involvedAppealView = (TextView) rootView.findViewById(R.id.tv_qyxxdetail);
        repaymentSourceView = (TextView) rootView.findViewById(R.id.tv_hklydetail);
        classicRangeView = (TextView) rootView.findViewById(R.id.tv_yyfwdetail);
        dueDiligenceView = (TextView) rootView.findViewById(R.id.tv_jyzkdetail);
    }
}
