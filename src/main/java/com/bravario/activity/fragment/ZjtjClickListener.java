/*
 * Calls FrgAccount2.onclickZJTJ on a click. Extending ButterKnife's DebouncingOnClickListener
 * means closely repeated clicks are dropped rather than each opening a screen.
 */
package com.bravario.activity.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ZjtjClickListener extends DebouncingOnClickListener {
  final FrgAccount2$$ViewBinder binder;
  private final FrgAccount2 target;

  ZjtjClickListener(
      FrgAccount2$$ViewBinder binder, FrgAccount2 target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onclickZJTJ(view);
  }
}
