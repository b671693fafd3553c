/*
 * Opens ProductDetailsAct for a tapped grid item and passes that item's id and jifen as extras.
 */
package com.bravario.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class IntegralMallItemClickListener implements
		AdapterView.OnItemClickListener {

	final IntegralMallAct activity;

	IntegralMallItemClickListener(IntegralMallAct integralmallact) {
		activity = integralmallact;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The intent is stored in activity.intent, replacing whatever that field held before, and
		// position indexes activity.items directly.
		activity.intent = new Intent(activity,
				ProductDetailsAct.class);

		activity.intent.putExtra("id", activity.items.get(position)
				.getId());
		activity.intent.putExtra("jifen", activity.items.get(position)
				.getJifen());
		activity.startActivity(activity.intent);
	}
}
