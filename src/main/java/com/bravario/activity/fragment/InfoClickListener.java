/*
 * Debounced click handler that forwards taps to FrgAccount2.onclickInFo, holding the view binder
 * passed in.
 */
package com.bravario.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InfoClickListener extends DebouncingOnClickListener {
  final FrgAccount2$$ViewBinder binder;
  private final FrgAccount2 account;

  InfoClickListener(FrgAccount2$$ViewBinder binder, FrgAccount2 account) {
    this.binder = binder;
    this.account = account;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks the debouncing base class lets through.
    account.onclickInFo(view);
  }
}
