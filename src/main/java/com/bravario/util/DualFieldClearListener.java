/*
 * Clears both fields on click, so one icon resets a pair of inputs; emptying the first field makes
 * DualFieldTextWatcher hide the icon.
 */
package com.bravario.util;

import android.view.View;
import android.widget.EditText;

class DualFieldClearListener implements View.OnClickListener {
    final DualFieldTextWatcher dualFieldTextWatcher;
    private final EditText txt1;
    private final EditText txt2;

    DualFieldClearListener(DualFieldTextWatcher dualFieldTextWatcher, EditText txt1, EditText txt2) {
        this.dualFieldTextWatcher = dualFieldTextWatcher;
        this.txt1 = txt1;
        this.txt2 = txt2;
    }

    @Override
    public void onClick(View v) {
        txt1.setText("");
        txt2.setText("");
    }
}
