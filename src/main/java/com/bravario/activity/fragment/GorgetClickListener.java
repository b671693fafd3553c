package com.bravario.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GorgetClickListener extends DebouncingOnClickListener {
  final FrgLogin$$ViewBinder binder;
  private final FrgLogin login;

  GorgetClickListener(FrgLogin$$ViewBinder binder, FrgLogin login) {
    this.binder = binder;
    this.login = login;
  }

  @Override
  public void doClick(View view) {
    login.gorget(view);
  }
}
