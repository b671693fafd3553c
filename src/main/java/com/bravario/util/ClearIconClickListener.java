/*
 * Empties its EditText on click; ClearIconTextWatcher then sees blank text, hides the icon and
 * resets the shared shown flag.
 */
package com.bravario.util;

import android.view.View;
import android.widget.EditText;

class ClearIconClickListener implements View.OnClickListener {
    final ClearIconTextWatcher clearIconTextWatcher;
    private final EditText txt;

    ClearIconClickListener(ClearIconTextWatcher clearIconTextWatcher, EditText txt) {
        this.clearIconTextWatcher = clearIconTextWatcher;
        this.txt = txt;
    }

    @Override
    public void onClick(View v) {
        txt.setText("");
    }
}
