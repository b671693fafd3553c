/*
 * Forwards a tap on a list item to ContractFragment.showImagePopup, passing the tapped position
 * and the fragment's attachmentUrls.
 */
package com.bravario.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ContractFragment owner;

	ItemClickListener(ContractFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.showImagePopup(parent,position, owner.attachmentUrls);
	}
}
