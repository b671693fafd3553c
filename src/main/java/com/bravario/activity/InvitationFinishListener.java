/*
 * Click listener that finishes the InvitationFriendsAct held in activity, regardless of which view
 * fired.
 */
package com.bravario.activity;

import android.view.View;

class InvitationFinishListener implements View.OnClickListener {

	final InvitationFriendsAct activity;

	InvitationFinishListener(InvitationFriendsAct invitationfriendsact) {
		activity = invitationfriendsact;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
