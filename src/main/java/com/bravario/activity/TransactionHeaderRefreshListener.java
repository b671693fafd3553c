/*
 * Pull-down handler that reloads the transaction records from page one.
 */
package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class TransactionHeaderRefreshListener
implements AbPullToRefreshView.OnHeaderRefreshListener
{
	final TransactionRecordAct activity;

	TransactionHeaderRefreshListener(TransactionRecordAct transactionrecordact)
	{
		activity = transactionrecordact;
	}

	public void onHeaderRefresh(AbPullToRefreshView abpulltorefreshview)
	{
		activity.currentPage= 1;
		// Clearing records and notifying the adapter first empties the visible list, so page 1
		// does not stack on top of old rows while it loads.
		activity.records.clear();
		activity.adapter.notifyDataSetChanged();
		activity.loadRecords(activity.currentPage + "");
		activity.refreshView.onHeaderRefreshFinish();
	}
}
