/*
 * Shows the user's fund figures: balance, frozen and available amounts, investment, interest,
 * income, repaid and pending. initViews reads the user id and binds the eight labels before
 * loadFunds posts the id. FoundsManagementCallback receives this activity and finds the
 * package-private TextViews already set. onClick handles only the back button's id.
 */
package com.bravario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.umeng.message.PushAgent;

public class FoundsManagementAct extends com.ab.activity.AbActivity implements OnClickListener {

	private Intent intent = null;

	private com.ab.http.AbHttpUtil httpClient = null;

	// 用户id
	private String userId = null;

	TextView balanceText = null;

	TextView frozenText = null;

	TextView availableText = null;

	TextView investText = null;

	TextView interestText = null;

	TextView incomeText = null;

	TextView repaidText = null;

	TextView pendingText = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_funds_management);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// initViews must run first: it sets userId, which loadFunds sends as uid.
		initViews();
		loadFunds();
	}

	private void initViews() {
		userId = PreferenceUtil.readLcdUser(getApplicationContext(), "UserID");

		balanceText = (TextView) findViewById(R.id.id_funds_management_rlyt2_tv);
		frozenText = (TextView) findViewById(R.id.id_funds_management_rlyt3_tv3);
		availableText = (TextView) findViewById(R.id.id_funds_management_rlyt4_tv);
		investText = (TextView) findViewById(R.id.id_funds_management_rlyt5_tv);
		interestText = (TextView) findViewById(R.id.id_funds_management_rlyt6_tv);
		incomeText = (TextView) findViewById(R.id.id_funds_management_rlyt7_tv);
		repaidText = (TextView) findViewById(R.id.id_funds_management_rlyt8_tv);
		pendingText = (TextView) findViewById(R.id.id_funds_management_rlyt9_tv);
	}

	// 获取记录
	private void loadFunds() {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		// 10000 ms timeout on the shared client before the single post.
		httpClient.setTimeout(10000);

		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", userId);

		String serviceUrl = "http://m.lendingdemo.example/gamemember/funds_management";

		// The reply goes to FoundsManagementCallback, constructed with this activity.
		httpClient.post(serviceUrl, params,
				new FoundsManagementCallback(this));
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
		case R.id.id_funds_management_title_back:
			finish();
			break;
		}
	}
}
