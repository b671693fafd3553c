/*
 * Lists the user's points exchange records. onCreate posts the user id with a 10000 ms timeout,
 * then builds the ListView, whose ShopExchangeAdapter wraps the records list.
 * ExchangeRecordsCallback receives this activity and can reach records and recordsAdapter, which
 * are package-private. The request is asynchronous, so initListView normally finishes before a
 * reply arrives.
 */
package com.bravario.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.bravario.adapter.ShopExchangeAdapter;
import com.bravario.bean.DetailBean;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordsAct extends com.ab.activity.AbActivity implements OnClickListener {

	private ListView recordsListView;

	private Context context;

	private com.ab.http.AbHttpUtil httpClient = null;

	/**
	 * Created empty with the activity and handed to the adapter; the adapter keeps this list
	 * instance, so assigning a new list to the field would not reach it.
	 */
	List<DetailBean> records = new ArrayList<DetailBean>();

	ShopExchangeAdapter recordsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_account_dhjl);

		MyApplication.getInstance().addActivity(this);

		PushAgent.getInstance(getApplicationContext()).onAppStart();
		context = this;

		// The post only queues the request, so calling it before initListView still leaves the
		// adapter in place when the reply comes.
		requestRecords();
		initListView();

	}

	private void requestRecords() {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);

		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();

		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));

		String serviceUrl = "http://m.lendingdemo.example/gamemember/exchange_list";

		httpClient.post(serviceUrl, params,
				new ExchangeRecordsCallback(this));

	}

	private void initListView() {
		recordsListView = (ListView) findViewById(R.id.dhjl_listview);
		recordsListView.setDividerHeight(0);
		recordsAdapter = new ShopExchangeAdapter(context, records);
		recordsListView.setAdapter(recordsAdapter);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_account_dhji_back:
			finish();
			break;
		}
	}
}
