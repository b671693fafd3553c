/*
 * Runnable that dismisses MoreAct's loading dialog and resets the login image to the more_login
 * drawable.
 */
package com.bravario.activity;

class MoreLoginResetRunnable implements Runnable {

	final MoreAct activity;

	MoreLoginResetRunnable(MoreAct moreact) {
		activity = moreact;
	}

	@Override
	public void run() {
		activity.loadingDialog.dismiss();
		activity.login.setImageResource(R.drawable.more_login);
	}
}
