/*
 * Closes the detail screen's confirmDialog on click without submitting anything or changing any
 * state.
 */
package com.bravario.activity.newproperty;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final NewDiyadaiDetail detail;

    public void onClick(View view) {
        detail.confirmDialog.dismiss();
    }

    DismissClickListener(NewDiyadaiDetail detail) {
        super();
        this.detail = detail;
    }
}
