/*
 * Lists the current project's investment records with pull-to-refresh and paged load-more.
 * loadInvestments clears investList and posts the project id. InvestRecordCallback fills
 * investList and puts the first ten entries into displayedList, which backs the adapter.
 * RecordLoadMoreListener pages further entries in from investList. RecordRefreshListener clears
 * both lists and reloads.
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
import com.bravario.adapter.InvestmentListAdapter;
import com.bravario.bean.AccountBean;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * 标的细节-投资列表
 */
public class InvestRecordFragment extends com.ab.fragment.AbFragment {

    private View rootView;
    private String projectId;
    AbPullToRefreshView refreshView;
    ListView listView;
    InvestmentListAdapter recordAdapter;
    FrameLayout loadingFrame;

    // 投资列表、用户翻页显示数据
    ArrayList<AccountBean> investList = new ArrayList<AccountBean>();
    /**
     * The adapter's backing list, grown as a prefix of investList ten entries at a time.
     */
    ArrayList<AccountBean> displayedList = new ArrayList<AccountBean>();
    int displayCount = 0;

    private com.ab.http.AbHttpUtil httpClient = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_projectinfo_pager4, container,
                false);
        loadingFrame = (FrameLayout) rootView.findViewById(R.id.frame);
        projectId = PreferenceUtil.getLcdUser(getActivity(), "id");

        // The request starts before setupList, but the callback uses refreshView and
        // recordAdapter. The reply must therefore arrive after setupList has assigned them.
        this.loadInvestments();
        this.setupList();
        return rootView;
    }

    private void setupList() {
        // 刷新
        refreshView = (AbPullToRefreshView) rootView
                .findViewById(R.id.mAbPullToRefreshView);
        listView = (ListView) refreshView.findViewById(R.id.listview);
        listView.setDividerHeight(5);

        recordAdapter = new InvestmentListAdapter(displayedList, getActivity());
        listView.setAdapter(recordAdapter);

        refreshView.setOnHeaderRefreshListener(new RecordRefreshListener(this));

        refreshView
                .setOnFooterLoadListener(new RecordLoadMoreListener(this));
    }

    // 标投资记录
    final void loadInvestments() {
        // Only investList is cleared here; RecordRefreshListener clears displayedList itself
        // before calling this.
        investList.clear();
        loadingFrame.setVisibility(View.VISIBLE);
        httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
        httpClient.setTimeout(10000);
        com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
        params.put("borrow_id", projectId);
        // order is always sent as "1", alongside the project id as borrow_id.
        params.put("order", "1");

        httpClient.post("http://m.lending.example/Gameinvest/investment_money", params, new InvestRecordCallback(this));
    }
}
