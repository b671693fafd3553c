/*
 * Watches the first of two fields and drives their shared clear icon. Blank text hides it and
 * resets EditTextHelper.clearIconShown. Other text shows it if the flag says hidden and attaches a
 * listener that clears both fields. Text in the second field alone never shows the icon.
 */
package com.bravario.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class DualFieldTextWatcher implements TextWatcher {
    private final ImageView but;
    private final EditText txt1;
    private final EditText txt2;

    DualFieldTextWatcher(ImageView but, EditText txt1,
                         EditText txt2) {
        this.but = but;
        this.txt1 = txt1;
        this.txt2 = txt2;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            if (s.toString().trim().equals("")) {
                but.setVisibility(View.GONE);
                EditTextHelper.clearIconShown = false;
            } else {
                if (!EditTextHelper.clearIconShown) {
                    but.setVisibility(View.VISIBLE);
                    EditTextHelper.clearIconShown = true;
                }
                // A fresh listener replaces the previous one on every non-blank change.
                but.setOnClickListener(new DualFieldClearListener(this, txt1, txt2));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
