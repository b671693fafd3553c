/*
 * Writes the seen flag with commit, which saves synchronously, so the flag is stored before
 * MainAct starts. finish then drops the guide from the back stack so back does not return to it.
 */
package com.bravario.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bravario.activity.GuideAct;
import com.bravario.activity.MainAct;

/**
 * Leaves the guide: records in first_pref that the guide was seen (isFirstIn = false, which
 * SplashAct reads), starts MainAct and finishes the guide.
 */
class GuideEnterClickListener implements View.OnClickListener {

	final GuideAct activity;

	GuideEnterClickListener(GuideAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit()
				.putBoolean("isFirstIn", false).commit();
		activity.startActivity(new Intent(activity, MainAct.class));
		activity.finish();
	}
}
