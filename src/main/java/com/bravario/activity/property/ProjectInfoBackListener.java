/*
 * Back button handler that closes ProjectInfoAct by calling finish on the activity it was built
 * with.
 */
package com.bravario.activity.property;

import android.view.View;
import android.view.View.OnClickListener;

class ProjectInfoBackListener implements OnClickListener {
	final ProjectInfoAct activity;

	ProjectInfoBackListener(ProjectInfoAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
