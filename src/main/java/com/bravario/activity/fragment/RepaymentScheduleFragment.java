/*
 * Repayment schedule tab. It posts the stored id preference to the repayment endpoint with
 * RepaymentCallback, then sets up a pull-to-refresh list. The list's adapter shows visibleItems
 * while items holds every parsed entry. RepaymentRefreshListener reloads from scratch and
 * RepaymentLoadMoreListener pages through items. The lists, adapter, loading frame and refresh
 * view are package-visible so those helpers can use them.
 */
package com.bravario.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.activity.R;
import com.bravario.adapter.RepaymentListAdapter;
import com.bravario.bean.PlanBean;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class RepaymentScheduleFragment extends com.ab.fragment.AbFragment {

    private View rootView;
    RepaymentListAdapter adapter;
    /**
     * Every entry parsed since the last refresh.
     */
    List<PlanBean> items = new ArrayList<>();
    /**
     * The prefix of items currently displayed. The adapter is bound to this list, so changes here
     * show after notifyDataSetChanged.
     */
    List<PlanBean> visibleItems = new ArrayList<>();

    /**
     * Not read by any code shown here.
     */
    private boolean loaded = false;

    private com.ab.http.AbHttpUtil httpClient = null;
    private String id;

    FrameLayout loadingFrame;

    AbPullToRefreshView refreshView;
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_projectinfo_pager4, container, false);
        // Assigned before loadRepaymentSchedule, which makes it visible.
        loadingFrame = (FrameLayout) rootView.findViewById(R.id.frame);

        id = PreferenceUtil.getLcdUser(getActivity(), "id");

        // The request is sent before initList assigns adapter and refreshView, which
        // RepaymentCallback uses when the response arrives.
        loadRepaymentSchedule();
        initList();

        return rootView;
    }

    private void initList() {

        refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mAbPullToRefreshView);
        listView = (ListView) refreshView.findViewById(R.id.listview);
        // 设置item间分割线高度
        listView.setDividerHeight(5);

        // The adapter receives visibleItems itself, so adding to that list and notifying is enough
        // to show more rows.
        adapter = new RepaymentListAdapter(visibleItems, getActivity());
        listView.setAdapter(adapter);

        refreshView.setOnHeaderRefreshListener(new RepaymentRefreshListener(this));
        refreshView.setOnFooterLoadListener(new RepaymentLoadMoreListener(this));
    }

    // 回款计划
    final void loadRepaymentSchedule() {
        loadingFrame.setVisibility(View.VISIBLE);
        httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
        httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.put("id", id);
        httpClient.post("http://m.lending.example/gameinvest/repayment_schedule", params, new RepaymentCallback(this));
    }
}
