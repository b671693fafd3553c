/*
 * Forwards a tap on a message row's delete view to the adapter's item listener, with the position
 * fixed when the row was bound. Nothing happens while no listener is set.
 */
package com.bravario.adapter;

import android.view.View;

class MessageItemClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	private final int position;

	MessageItemClickListener(MessageListAdapter adapter, int position) {
		this.adapter=adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.itemClickListener != null) {
			this.adapter.itemClickListener.onItemClick(this.position);
		}
	}
}
