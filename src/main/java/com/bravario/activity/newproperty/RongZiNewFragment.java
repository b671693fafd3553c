/*
 * Shows a paged, pull-to-refresh list of financing items of borrow_type "10". It owns the paging
 * state shared with the listeners and RongZiResponseHandler: refreshing or loadingMore names the
 * gesture behind the current request, pageIndex is the page last asked for, and hasMore says
 * whether another page may follow. dataList is the very list the adapter renders. Every request
 * goes through requestPage, and the handler fills dataList and ends the pull animation.
 */
package com.bravario.activity.newproperty;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.activity.R;
import com.bravario.bean.RongZiItem;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class RongZiNewFragment extends AbFragment {
	private View rootView = null; // 布局
	private AbHttpUtil httpClient = null;
	private ListView listView = null;
	boolean refreshing;
	boolean loadingMore;
	int pageIndex = 1;
	boolean hasMore = false;
	RongZiListAdapter adapter;
	List<RongZiItem> dataList = new ArrayList<RongZiItem>();
	AbPullToRefreshView pullView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_rong_zi_new, container, false);
		initViews();
		return rootView;
	}

	private void initViews() {
		pullView = (AbPullToRefreshView) rootView
				.findViewById(R.id.mAbPullToRefreshView);
		listView = (ListView) pullView.findViewById(R.id.listview);
		listView.setDividerHeight(18);
		listView.setDivider(new ColorDrawable(Color.LTGRAY));
		initListeners();
		listView.setOnItemClickListener(new RongZiItemClickListener(this));
		adapter = new RongZiListAdapter(dataList);
		listView.setAdapter(adapter);
		// The first page loads as soon as the views are built with neither flag set, so rows are
		// appended to the empty list and no pull animation is ended.
		pageIndex = 1;
		requestPage(pageToString(pageIndex), "10");
	}

	final void requestPage(String start, String borrowType) {
		// The client is fetched on each call with a 10 second timeout; start carries pageIndex as
		// text, for example "2" for the second page.
		httpClient = AbHttpUtil.getInstance(getActivity());
		httpClient.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		params.put("borrow_type", borrowType);
		params.put("start", start);
		httpClient.post("https://m.p2p-app.example/gameinvest/index", params, new RongZiResponseHandler(this));
	}

	/**
	 * 基本的监听器配置
	 * 
	 */
	private void initListeners() {
		pullView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		pullView.setOnFooterLoadListener(new FooterLoadListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		String needRefresh = PreferenceUtil
				.getLcdUser(getActivity(), "RongZiRefresh");
		// A non-empty RongZiRefresh preference reloads page one when the fragment starts again,
		// but only if rows are already shown; the first load is left to initViews, and
		// RongZiResponseHandler.onFinish clears the flag.
		if (!dataList.isEmpty() && !needRefresh.equals("")) {
			refreshing = true;
			pageIndex = 1;
			requestPage(pageToString(pageIndex), "10");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Returns the decimal text of page, for example 3 becomes "3".
	 */
	String pageToString(int page) {
		return String.valueOf(page).trim();
	}

}
