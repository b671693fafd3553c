/*
 * Removes the clicked message from MessageCenterAct's list and then passes that message's id to
 * deleteMessage.
 */
package com.bravario.activity;

import com.bravario.adapter.MessageListAdapter;
import com.bravario.bean.LoanBean;

class MessageCenterSwipeDeleteListener implements MessageListAdapter.OnItemClickListener {

	final MessageCenterAct activity;

	MessageCenterSwipeDeleteListener(MessageCenterAct messagecenteract) {
		activity = messagecenteract;
	}

	@Override
	public void onItemClick(int position) {
		// The bean is read first because its id is still needed after the removal.
		LoanBean bean = activity.messages.get(position);
		
		activity.messages.remove(activity.messages.get(position));
		
		activity.deleteMessage(bean.id);
	}
}
