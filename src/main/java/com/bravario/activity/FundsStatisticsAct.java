/*
 * Builds the funds statistics screen from two requests sent one after the other in onCreate. The
 * summary request is handled by FundsAssetsCallback and the funds-management request by
 * FundsStatisticsLoadCallback. Both use httpClient, post only the user id read in initViews, and
 * receive this activity, so they can reach the package-private labels, loadingDialog and the
 * millisecond fields. initViews therefore runs before either request.
 */
package com.bravario.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;
import com.umeng.message.PushAgent;

public class FundsStatisticsAct extends com.ab.activity.AbActivity implements OnClickListener {
	private Context context;

	/**
	 * Package-private millisecond fields, paired as start and elapsed for the summary and funds
	 * requests; this class does not write them itself.
	 */
	long fundsElapsedMillis;

	long summaryStartMillis;

	long summaryElapsedMillis;

	long fundsStartMillis;

	private com.ab.http.AbHttpUtil httpClient = null;

	private String userId = null;

	TextView earnedInterestText = null;

	TextView investedText = null;

	TextView profitText = null;

	TextView interestText = null;

	TextView rechargeText = null;

	TextView withdrawText = null;

	TextView pendingRepayText = null;

	/**
	 * Created in onCreate before any request is sent, and dismissed in onDestroy only when
	 * finishing.
	 */
	CustomDialog loadingDialog;

	TextView mortgageLoanText;

	TextView financingLeaseText;

	TextView creditTransferText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_funds_statistics);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		context = this;

		loadingDialog = DialogUtil
				.createLoadingDialog(this);

		initViews();
		loadSummary();
		// Both posts return at once without waiting, so their replies may arrive in either order.
		loadFundsManagement();
	}

	private void initViews() {
		userId = PreferenceUtil.readLcdUser(getApplicationContext(), "UserID");
		View temp = findViewById(R.id.id_funds_statistics_title_back);
		// The back button goes to FundsStatisticsBackListener, not to onClick's back case.
		temp.setOnClickListener(new FundsStatisticsBackListener(this));

		earnedInterestText = (TextView) findViewById(R.id.id_funds_statistics_rlyt7_tv);
		investedText = (TextView) findViewById(R.id.id_funds_statistics_rlyt8_tv);
		profitText = (TextView) findViewById(R.id.id_funds_statistics_rlyt9_tv);
		interestText = (TextView) findViewById(R.id.id_funds_statistics_rlyt11_tv);
		rechargeText = (TextView) findViewById(R.id.id_funds_statistics_rlyt12_tv);
		withdrawText = (TextView) findViewById(R.id.id_funds_statistics_rlyt13_tv);
		pendingRepayText = (TextView) findViewById(R.id.id_funds_statistics_rlyt14_tv);

		mortgageLoanText = (TextView) findViewById(R.id.zjtj_diyadai);
		financingLeaseText = (TextView) findViewById(R.id.zjtj_rongzizulin);
		creditTransferText = (TextView) findViewById(R.id.zjtj_zqzr);

	}

	private void loadFundsManagement() {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);

		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", userId);

		String serviceUrl = "http://m.lendingdemo.example/gamemember/funds_management";

		httpClient.post(serviceUrl, params,
				new FundsStatisticsLoadCallback(this));
	}

	private void loadSummary() {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);

		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", userId);

		String serviceUrl = "https://m.lendingdemo.example/gamemember/summary";

		httpClient.post(serviceUrl, params,
				new FundsAssetsCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);

		// Dismissed only when the activity is truly finishing, not on a configuration change.
		if (isFinishing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_funds_statistics_title_back:
			finish();
			break;
		}
	}
}
