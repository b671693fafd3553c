/*
 * Builds the invite screen in onCreate and wires the two navigation rows and the share button to
 * onClick. It then posts the stored user id to fetch the invite figures, and the response goes to
 * InvitationLoadHandler. The sharing service is made on the first share tap and reused for later
 * taps, with the share text set again before each post.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.bravario.activity.property.AwarInfodAct;
import com.bravario.activity.property.FriendsCount;
import com.bravario.util.PreferenceUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

/**
 * Invite friends: shows how many friends the user invited and the reward earned, opens the
 * invited-friends and reward pages, and shares an invitation to WeChat.
 */
public class InvitationFriendsAct extends AbActivity implements View.OnClickListener {

	/**
	 * Set to this activity in onCreate.
	 */
	Context context;

	/** number of invited friends (data.count) */
	TextView inviteCountTv;

	/** reward earned (data.qian) */
	TextView inviteRewardTv;

	/**
	 * Null until the first share tap.
	 */
	private UMSocialService shareService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_invitation_friends);
		context = this;

		findViewById(R.id.invite_back).setOnClickListener(new InvitationFinishListener(this));
		inviteCountTv = (TextView) findViewById(R.id.invite_count_tv);
		inviteRewardTv = (TextView) findViewById(R.id.invite_qian_tv);
		findViewById(R.id.invite_friends_rl).setOnClickListener(this);
		findViewById(R.id.invite_reward_rl).setOnClickListener(this);
		findViewById(R.id.invite_share_tv).setOnClickListener(this);

		// Runs after both text views are looked up, so they are already found when the request
		// starts.
		loadCounts();
	}

	/**
	 * Requests the user's invitation figures.
	 */
	private void loadCounts() {
		AbHttpUtil httpClient = AbHttpUtil.getInstance(this);
		// The same 10000 timeout that the login request uses.
		httpClient.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		// The user id saved at login under UserID.
		params.put("uid", PreferenceUtil.readLcdUser(this, "UserID"));
		httpClient.post("http://m.lending.example/gamemember/yqcount", params,
				new InvitationLoadHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.invite_friends_rl:
			startActivity(new Intent(this, FriendsCount.class));
			break;
		case R.id.invite_reward_rl:
			startActivity(new Intent(this, AwarInfodAct.class));
			break;
		case R.id.invite_share_tv:
			// Created once and kept for later share taps.
			if (shareService == null) {
				shareService = new UMSocialService();
			}
			shareService.setShareContent("我在用示例平台投资理财，邀请你一起来注册！");
			// The share result goes to InvitationShareListener, which is handed this activity.
			shareService.postShare(this, SHARE_MEDIA.WEIXIN, new InvitationShareListener(this));
			break;
		}
	}

}
