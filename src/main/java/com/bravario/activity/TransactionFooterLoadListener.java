/*
 * Pull-up handler for transaction records. With hasMore set it moves currentPage to the next page
 * and loads it; otherwise it shows a fixed toast.
 */
package com.bravario.activity;

import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;

class TransactionFooterLoadListener
implements AbPullToRefreshView.OnFooterLoadListener
{
	final TransactionRecordAct activity;

	TransactionFooterLoadListener(TransactionRecordAct transactionrecordact)
	{
		super();
		activity = transactionrecordact;
	}

	public void onFooterLoad(AbPullToRefreshView abpulltorefreshview)
	{
		if (activity.hasMore)
		{
			// For example, currentPage 2 becomes 3 and loadRecords("3") is called. The footer is
			// closed in both branches without waiting for the reply.
			activity.currentPage=(activity.currentPage + 1);
			activity.loadRecords(activity.currentPage + "");
			activity.refreshView.onFooterLoadFinish();
		} else
		{
			Toast.makeText(activity.context, "\u6CA1\u6709\u6570\u636E\u4E86", Toast.LENGTH_SHORT).show();
			activity.refreshView.onFooterLoadFinish();
		}
	}
}
