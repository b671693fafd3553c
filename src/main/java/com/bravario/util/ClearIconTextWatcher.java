/*
 * Drives one field's clear icon as its text changes: blank text hides it, and other text shows it
 * and attaches a ClearIconClickListener. Visibility is tracked in EditTextHelper.clearIconShown, a
 * static flag shared by every field bound this way.
 */
package com.bravario.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ClearIconTextWatcher implements TextWatcher {
    private final ImageView but;
    private final EditText txt;

    ClearIconTextWatcher(ImageView but, EditText txt) {
        this.but = but;
        this.txt = txt;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            if (s.toString().trim().equals("")) {
                but.setVisibility(View.GONE);
                EditTextHelper.clearIconShown = false;
            } else {
                // clearIconShown keeps the icon from being re-shown on every keystroke.
                if (!EditTextHelper.clearIconShown) {
                    but.setVisibility(View.VISIBLE);
                    EditTextHelper.clearIconShown = true;
                }
                // A new click listener is set on each change with non-blank text, replacing the
                // previous one; it always clears the same field.
                but.setOnClickListener(new ClearIconClickListener(this, txt));
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
