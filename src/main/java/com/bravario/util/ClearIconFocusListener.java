/*
 * Shows or hides a field's clear icon as focus changes and keeps EditTextHelper.clearIconShown in
 * step.
 */
package com.bravario.util;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class ClearIconFocusListener implements View.OnFocusChangeListener {
    private final ImageView but;
    private final EditText txt;

    ClearIconFocusListener(ImageView but, EditText txt) {
        this.but = but;
        this.txt = txt;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            but.setVisibility(View.GONE);
            EditTextHelper.clearIconShown = false;
        } else {
            // Gaining focus on blank or whitespace-only text leaves icon and flag untouched;
            // losing focus always hides the icon.
            if (!txt.getText().toString().trim().equals("")) {
                but.setVisibility(View.VISIBLE);
                EditTextHelper.clearIconShown = true;
            }

        }
    }
}
