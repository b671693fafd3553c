/*
 * Forwards a debounced click on the recharge button to NewChongZhiAct.recharge, passing the
 * clicked view through unchanged to the activity's validation and request.
 */
package com.bravario.activity.newaccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RechargeClickListener extends DebouncingOnClickListener {
    final NewChongZhiAct$$ViewBinder binder;
    private final NewChongZhiAct act;

    RechargeClickListener(NewChongZhiAct$$ViewBinder binder, NewChongZhiAct act) {
      this.binder = binder;
      this.act = act;
    }

    @Override public void doClick(View p0) {
      act.recharge(p0);
    }
  }
