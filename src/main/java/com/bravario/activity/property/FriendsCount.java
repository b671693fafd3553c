/*
 * Shows how many invited users have registered, verified their identity, and made a first
 * investment. onCreate records an app start with the push agent and posts a request keyed by the
 * stored user ID. It then binds the back button and the three count views. The response handler
 * receives this activity and can fill those package-visible views. The screen joins the
 * application's activity list on create and leaves it on destroy.
 */
package com.bravario.activity.property;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.umeng.message.PushAgent;

/**
 * Displays the referral/invitation stats.
 */
public class FriendsCount extends com.ab.activity.AbActivity implements View.OnClickListener {
	/** Back button of the invitation stats page */
	private ImageView backButton;
	/**Displays the number of referred users who have completed registration*/
	TextView registCountView;
	/**Displays the number of referred users who have completed identity verification*/
	TextView realnameCountView;
	/**Displays the number of referred users who have started their first investment*/
	TextView investCountView;
	/** HTTP client */
	private com.ab.http.AbHttpUtil httpClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_invitation_friends_count);
		//添加当前Activity到Activity集合，方便退出
		MyApplication.getInstance().addActivity(this);
		//更新槽统计
		PushAgent.getInstance(getApplicationContext()).onAppStart();

		// The request goes out before initViews assigns the count views, which stay null until the
		// next line runs.
		loadCounts();
		initViews();
	}

	private void initViews() {
		backButton = (ImageView)findViewById(R.id.friend_back);
		backButton.setOnClickListener(new FriendsCountBackListener(this));

		registCountView = (TextView)findViewById(R.id.regist_count);
		realnameCountView = (TextView)findViewById(R.id.realname_count);
		investCountView = (TextView)findViewById(R.id.touzi_count);
	}


	/**
	 * Requests the user's invitation statistics.
	 */
	private void loadCounts() {
		// Create HttpClient instance
		this.httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		this.httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		// mContext is inherited from the AbActivity base class, not set in this class.
		params.put("uid", PreferenceUtil.readLcdUser(this.mContext, "UserID"));

		httpClient.post(
				"http://m.lending.example/gamemember/yqcount",
				params,
				new FriendsCountResponseHandler(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroy the activity instance
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {
		// initViews gives the back icon a FriendsCountBackListener. This case applies only where
		// this activity itself is the click listener.
		switch (v.getId()) {
			case R.id.friend_back:
				finish();
				break;
		}
	}

}
