/*
 * Back button handler that closes the FriendsCount screen by calling finish on the activity it was
 * built with.
 */
package com.bravario.activity.property;

import android.view.View;
import android.view.View.OnClickListener;

class FriendsCountBackListener implements OnClickListener {
	final FriendsCount activity;

	FriendsCountBackListener(FriendsCount activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
