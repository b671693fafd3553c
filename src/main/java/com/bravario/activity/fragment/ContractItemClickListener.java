/*
 * Opens the image viewer at the tapped contract cell, using the grid as anchor and contractUrls as
 * the pages.
 */
package com.bravario.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

class ContractItemClickListener implements AdapterView.OnItemClickListener {

    final ContractFragment contractFragment;

    ContractItemClickListener(ContractFragment contractFragment) {
        this.contractFragment = contractFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        contractFragment.showImagePopup(parent, position, contractFragment.contractUrls);
    }

}
