/*
 * Dismisses ContractFragment's image popup when the back key reaches the popup's content view.
 */
package com.bravario.activity.fragment;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {

    final ContractFragment contractFragment;

    BackKeyListener(ContractFragment contractFragment) {
        this.contractFragment = contractFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (contractFragment.imagePopup != null) {
                contractFragment.imagePopup.dismiss();
            }
        }
        // Returns true for every key code and action, so all key events on this view are consumed,
        // not only back.
        return true;
    }
}
