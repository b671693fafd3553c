/*
 * Lists investment records for the item whose id is saved under "RZID". onCreateView reads that
 * id, starts the request, and sets up a pull-to-refresh list backed by shownInvestments. Pull-down
 * goes to InvestmentRefreshListener and pull-up to InvestListLoadMoreListener. InvestListCallback
 * receives each reply along with this fragment.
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

public class InvestmentListFragment extends com.ab.fragment.AbFragment {
	private View rootView;
	AbPullToRefreshView pullToRefreshView;
	private ListView listView;
	private String borrowId;
	InvestmentListAdapter adapter;
	FrameLayout frame;
	/**
	 * investments is emptied at the start of every load, while the adapter displays
	 * shownInvestments, so the two lists are kept separate.
	 */
	ArrayList<AccountBean> investments = new ArrayList<AccountBean>();
	ArrayList<AccountBean> shownInvestments = new ArrayList<AccountBean>();
	int page = 0;
	private com.ab.http.AbHttpUtil httpClient = null;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_projectinfo_pager4, container, false);
		frame = (FrameLayout)rootView.findViewById(R.id.frame);
		borrowId = PreferenceUtil.getLcdUser(getActivity(), "RZID");
		loadInvestments();
		initList();
		return rootView;
	}
	
	private void initList(){
		pullToRefreshView = (AbPullToRefreshView)rootView.findViewById(R.id.mAbPullToRefreshView);
		listView = (ListView) pullToRefreshView.findViewById(R.id.listview);
		listView.setDividerHeight(5);
		adapter = new InvestmentListAdapter(shownInvestments,getActivity());
		listView.setAdapter(adapter);
		pullToRefreshView.setOnHeaderRefreshListener(new InvestmentRefreshListener(this));
		pullToRefreshView.setOnFooterLoadListener(new InvestListLoadMoreListener(this));
	}
	
	final void loadInvestments(){
		investments.clear();
		// frame is shown before the request goes out, and the order parameter is always "1".
		frame.setVisibility(View.VISIBLE);
		httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("borrow_id", borrowId);
		params.put("order", "1");
		httpClient.post("http://m.lendingapp.example/gameinvest/investment_money", params, new InvestListCallback(this));
	}
}
