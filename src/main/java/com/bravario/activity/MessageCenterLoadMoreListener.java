package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class MessageCenterLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener
{

	final MessageCenterAct activity;

	MessageCenterLoadMoreListener(MessageCenterAct messagecenteract) {
		activity = messagecenteract;
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// hasMore stays true only while the last page returned nine or more messages.
		if(activity.hasMore){			
			activity.page++;
			activity.loadMessages(activity.page+"");
		}else{
			com.ab.util.AbToastUtil.showToast(activity.context,
					"没有更多数据了");
		}		
		activity.refreshView.onFooterLoadFinish();
	}

}
