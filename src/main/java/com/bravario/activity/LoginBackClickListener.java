/*
 * Debounced click listener that passes the clicked view to LoginAct.goBack and keeps the
 * LoginAct$$ViewBinder it receives alongside the activity.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginBackClickListener extends DebouncingOnClickListener
{

	final LoginAct$$ViewBinder binder;
	private final LoginAct activity;

	LoginBackClickListener(LoginAct$$ViewBinder loginact_viewbinder, 
			                 LoginAct loginact) {
		binder = loginact_viewbinder;
		activity = loginact;
	}

	@Override
	public void doClick(View view) {
		activity.goBack(view);
	}

}
