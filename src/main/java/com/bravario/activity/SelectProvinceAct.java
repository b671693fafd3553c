/*
 * Lists provinces to choose from. onCreate sets up an empty list with ProvinceAdapter, then posts
 * a request with no parameters whose reply goes to ProvinceListCallback with this activity.
 * Finally it attaches ProvinceItemClickListener. The provinces list, province, adapter and intent
 * are package-visible for these helper classes.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bravario.adapter.ProvinceAdapter;
import com.bravario.bean.Province;
import com.bravario.global.MyApplication;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceAct extends com.ab.activity.AbActivity implements View.OnClickListener {
	/** this activity, read by its listeners */
	Context context = this;

	Intent intent = null;
	private ListView listView = null;
	List<Province> provinces = null;
	Province province = null;
	private com.ab.http.AbHttpUtil httpUtil = null;
	ProvinceAdapter provinceAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_province);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		initListView();
		// The list and adapter are built first, so they exist when the request is posted and when
		// the listener is attached.
		requestProvinces();
		setListeners();
	}

	private void requestProvinces() {
		httpUtil = com.ab.http.AbHttpUtil.getInstance(this);
		httpUtil.setTimeout(10000);
		httpUtil.post("http://m.points-mall.example/gamemember/economize", new ProvinceListCallback(
				this));
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.mListView);
		provinces = new ArrayList<Province>();
		// The adapter and the provinces field share one list object, so provinces must not be
		// reassigned to another list if the adapter is to keep showing it.
		provinceAdapter = new ProvinceAdapter(this, provinces,
				R.layout.act_select_province_item, new String[] { "cityname" },
				new int[] { R.id.id_select_province_title_tv });
		listView.setAdapter(provinceAdapter);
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
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_select_province_title_province:
			finish();
			break;

		default:
			break;
		}
	}

	private void setListeners() {
		listView.setOnItemClickListener(new ProvinceItemClickListener(this));
	}

}
