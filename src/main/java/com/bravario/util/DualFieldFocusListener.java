/*
 * Shows or hides the shared clear icon when the first field of a pair changes focus, looking only
 * at that field's text and updating EditTextHelper.clearIconShown.
 */
package com.bravario.util;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

class DualFieldFocusListener implements View.OnFocusChangeListener {
    private final ImageView but;
    private final EditText txt1;

    DualFieldFocusListener(ImageView but, EditText txt1) {
        this.but = but;
        this.txt1 = txt1;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            but.setVisibility(View.GONE);
            EditTextHelper.clearIconShown = false;
        } else {
            // Focus gained on blank text changes nothing; focus lost always hides the icon.
            if (!txt1.getText().toString().trim().equals("")) {
                but.setVisibility(View.VISIBLE);
                EditTextHelper.clearIconShown = true;
            }
        }
    }
}
