/*
 * Lists the towns of one region. The region id arrives as the "id" extra and is posted to the town
 * endpoint. CityListCallback receives this activity to handle the reply for the cities list that
 * TextListAdapter shows, and item taps go to CityItemClickListener. Unlike the bank and province
 * pickers, this activity reads its input inside initListView.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bravario.adapter.TextListAdapter;
import com.bravario.bean.CityInfo;
import com.bravario.global.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class SelectCityAct extends com.ab.activity.AbActivity implements View.OnClickListener {
	/** this activity, read by its listeners */
	Context context = this;

	private Intent intent = null;
	private ListView listView = null;
	List<CityInfo> cities = null;
	CityInfo city = null;
	private com.ab.http.AbHttpUtil httpUtil = null;
	TextListAdapter cityAdapter = null;
	private String regionId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_city);
		MyApplication.getInstance().addActivity(this);
		// initListView must run before requestTowns because it is where regionId is read. In the
		// reverse order the request would post a null id.
		initListView();
		requestTowns();
		setListeners();
	}

	private void requestTowns() {
		httpUtil = com.ab.http.AbHttpUtil.getInstance(this);
		httpUtil.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		// This is null when the caller supplied no "id" extra.
		params.put("id", regionId);
		httpUtil.post("http://m.points-mall.example/gamemember/town", params,
				new CityListCallback(this));
	}

	private void initListView() {
		intent = this.getIntent();
		regionId = intent.getStringExtra("id");
		listView = (ListView) findViewById(R.id.mListView);
		cities = new ArrayList<CityInfo>();
		// The adapter holds the same list object stored in cities. The single key "cityname" is
		// bound to the one text view in each row.
		cityAdapter = new TextListAdapter(this, cities,
				R.layout.act_select_city_item, new String[] { "cityname" },
				new int[] { R.id.id_select_city_title_tv });
		listView.setAdapter(cityAdapter);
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
		case R.id.id_select_city_title_city:
			finish();
			break;
		default:
			break;
		}
	}

	private void setListeners() {
		listView.setOnItemClickListener(new CityItemClickListener(this));
	}

}
