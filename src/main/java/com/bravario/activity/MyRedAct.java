/*
 * Lists the user's red packets with pull-to-refresh and load-more. onCreate builds the views first
 * and then requests page 1. The adapter is given the redPackets list. The refresh, load-more and
 * back listeners and RedPacketListCallback each receive this activity. Requests are GETs carrying
 * the stored UserID and the page number as a string.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.adapter.RedPacketListAdapter;
import com.bravario.bean.OrderBean;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包
 *
 */
public class MyRedAct extends AbActivity {
	/** this activity, read by its listeners */
	Context context = this;

	/**
	 * Looked up in initViews. This class never changes its visibility.
	 */
	RelativeLayout emptyView;

	AbPullToRefreshView refreshView;
	RedPacketListAdapter adapter;

	private Intent intent = null;

	private AbHttpUtil httpClient = null;
	/**
	 * Page counter starting at 1. This class reads it only for the first request.
	 */
	int page = 1;
	/**
	 * Starts false, and nothing in this class sets it.
	 */
	boolean hasMore = false;

	List<OrderBean> redPackets = new ArrayList<OrderBean>();

	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_myred);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// Views are built before the request is sent, so the list and adapter exist before any
		// response arrives.
		initViews();
		loadRedPackets(page + "");

	}

	private void initViews() {
		emptyView = (RelativeLayout) findViewById(R.id.rl_kongbai);
		refreshView = (AbPullToRefreshView) findViewById(R.id.pullRefreshView);
		listView = (ListView) refreshView.findViewById(R.id.listview);
		adapter = new RedPacketListAdapter(redPackets);
		listView.setDivider(new ColorDrawable(Color.parseColor("#f7f7f7")));
		// Must follow setDivider, because setting a divider drawable resets the height to the
		// drawable's intrinsic height.
		listView.setDividerHeight(30);

		listView.setAdapter(adapter);

		refreshView.setOnHeaderRefreshListener(new MyRedRefreshListener(this));
		refreshView.setOnFooterLoadListener(new MyRedLoadMoreListener(this));

		findViewById(R.id.id_transaction_record_title_back)
				.setOnClickListener(new MyRedFinishListener(this));
	}

	/**
	 * 加载红包
	 */
	final void loadRedPackets(String page) {
		// 初始化httpClient
		httpClient = AbHttpUtil.getInstance(this);

		// 设置超时
		httpClient.setTimeout(10000);
		// Fetches the client again on every call with a 10000 ms timeout, then sends uid and
		// nowpage as a GET. RedPacketListCallback receives the result.
		AbRequestParams params = new AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
		params.put("nowpage", page);
		httpClient.get("http://m.loanapp.example/gamemember/hongbao", params, new RedPacketListCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);

	}

}
