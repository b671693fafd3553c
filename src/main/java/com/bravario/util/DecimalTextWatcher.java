/*
 * Filters a money field on each text change: it drops a leading dot or a second dot by cutting the
 * last character, then applies EditTextHelper.limitDecimalInput. Each setText runs this watcher
 * again on the new text.
 */
package com.bravario.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalTextWatcher implements TextWatcher {
    private final EditText txt;

    DecimalTextWatcher(EditText txt) {
        this.txt = txt;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The last character is removed rather than the dot itself; typing "." into an empty field
        // leaves it empty.
        if (s.toString().trim().indexOf(".") == 0) {
            txt.setText(txt.getText().toString().substring(0, txt.getText().toString()
                    .length() - 1));
            txt.setSelection(txt.getText().toString().length());
        }
        if (txt.getText().toString().indexOf(".") > 0) {
            // For example "1.2." has its second dot at index 3, so it becomes "1.2".
            if (txt.getText().toString()
                    .indexOf(".", txt.getText().toString().indexOf(".") + 1) > 0) {
                txt.setText(txt.getText().toString().substring(0, txt.getText().toString()
                        .length() - 1));
                txt.setSelection(txt.getText().toString().length());
            }
        }
        EditTextHelper.limitDecimalInput(txt, s);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
