/*
 * Stores the LoginAct$$ViewBinder in a package-visible field and the LoginAct in a private one.
 * Debouncing comes from DebouncingOnClickListener, which then calls doClick.
 */
package com.bravario.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards the clicked view to LoginAct.forget.
 */
class LoginForgetClickListener extends DebouncingOnClickListener
{

	final LoginAct$$ViewBinder binder;
	private final LoginAct activity;

	LoginForgetClickListener(LoginAct$$ViewBinder loginact_viewbinder, 
			                 LoginAct loginact) {
		binder = loginact_viewbinder;
		activity = loginact;
	}

	@Override
	public void doClick(View view) {
		activity.forget(view);
	}

}
