/*
 * Tap handler for the contract image grid that opens the shared full-screen viewer over the
 * contract URL list.
 */
package com.bravario.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

// Opens the contract images starting at the tapped one.
class ContractGridClickListener implements AdapterView.OnItemClickListener {

    final RiskControlFragment fragment;

    ContractGridClickListener(RiskControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes contractUrls, the same list the contract grid adapter is built from, so the
        // tapped position selects the matching pager page.
        fragment.showImageViewer(parent, position, fragment.contractUrls);
    }
}
