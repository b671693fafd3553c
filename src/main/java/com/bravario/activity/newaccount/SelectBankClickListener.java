/*
 * Forwards a debounced click to NewAddBankCardSecAct.selectBank, passing the clicked view, so
 * clicks delivered back to back invoke it only once.
 */
package com.bravario.activity.newaccount;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SelectBankClickListener extends DebouncingOnClickListener {
    final NewAddBankCardSecAct$$ViewBinder binder;
    private final NewAddBankCardSecAct act;

    SelectBankClickListener(NewAddBankCardSecAct$$ViewBinder binder, NewAddBankCardSecAct act) {
      this.binder = binder;
      this.act = act;
    }

    @Override public void doClick(View p0) {
      act.selectBank(p0);
    }
  }
