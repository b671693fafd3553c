/*
 * Forwards a click on the forget view to FrgLogin.forget. ButterKnife's debouncing base class
 * drops repeat clicks that arrive in quick succession.
 */
package com.bravario.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetClickListener extends DebouncingOnClickListener {
  final FrgLogin$$ViewBinder binder;
  private final FrgLogin login;

  ForgetClickListener(FrgLogin$$ViewBinder binder, FrgLogin login) {
    this.binder = binder;
    this.login = login;
  }

  @Override
  public void doClick(View view) {
    login.forget(view);
  }
}
