package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class MessageCenterLoadMoreListener implements AbPullToRefreshView.a_2
{

	final MessageCenterAct activity;

	MessageCenterLoadMoreListener(MessageCenterAct messagecenteract) {
		activity = messagecenteract;
	}

	@Override
	public void a(AbPullToRefreshView view) {
		// loading stays true only while the last page returned nine or more messages.
		if(activity.loading){			
			activity.page++;
			activity.loadMessages(activity.page+"");
		}else{
			com.ab.i.k.a(activity.context,
					"没有更多数据了");
		}		
		activity.refreshView.c();
	}

}
