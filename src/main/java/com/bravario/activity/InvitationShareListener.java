/*
 * Share callback for InvitationFriendsAct that shows a toast with the returned status code when a
 * share does not end with status 200.
 */
package com.bravario.activity;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class InvitationShareListener implements SocializeListeners.SnsPostListener {

	final InvitationFriendsAct activity;

	InvitationShareListener(InvitationFriendsAct invitationfriendsact) {
		activity = invitationfriendsact;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int status,
			SocializeEntity entity) {
		// Status 200 gives no feedback at all, and every other value reaches the toast.
		if (status == 200) {
		} else {
			Toast.makeText(activity.context, "分享失败 : error code : " + status,
					Toast.LENGTH_SHORT).show();
		}

	}

}
