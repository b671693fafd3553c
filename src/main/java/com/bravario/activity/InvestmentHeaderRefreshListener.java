/*
 * Pull-down handler that restarts the investment list at page one.
 */
package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class InvestmentHeaderRefreshListener
implements AbPullToRefreshView.OnHeaderRefreshListener
{
	final InvestmentListFragment fragment;

	InvestmentHeaderRefreshListener(InvestmentListFragment investmentlistfragment)
	{
		fragment = investmentlistfragment;
	}

	public void onHeaderRefresh(AbPullToRefreshView abpulltorefreshview)
	{
		fragment.pageNo=1;
		// The list is emptied first so page 1 is not appended after stale rows. The adapter hears
		// of the change only when parseInvestList posts its refresh.
		fragment.investList.clear();
		fragment.loadPage("1");
		fragment.pullToRefreshView.onHeaderRefreshFinish();
	}
}
