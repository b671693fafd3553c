/*
 * Keeps the adapter's openSwipeLayouts list in step with row state. An opened layout is added and
 * a closed one removed, and starting any drag first closes every listed layout.
 */
package com.bravario.adapter;

import com.bravario.wedget.SwipeLayout;

class MessageSwipeListener implements SwipeLayout.SwipeListener {
	final MessageListAdapter adapter;

	MessageSwipeListener(MessageListAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onOpen(SwipeLayout swipeLayout) {
		this.adapter.openSwipeLayouts.add(swipeLayout);
	}

	@Override
	public void onStartDrag(SwipeLayout swipeLayout) {
		this.adapter.closeAllItems();
	}

	@Override
	public void onStartClose(SwipeLayout swipeLayout) {
	}

	@Override
	public void onHandRelease() {
	}

	@Override
	public void onClose(SwipeLayout swipeLayout) {
		this.adapter.openSwipeLayouts.remove(swipeLayout);
	}
}
