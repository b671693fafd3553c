package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class InvestmentHeaderRefreshListener
implements AbPullToRefreshView.OnHeaderRefreshListener
{
	final InvestmentListFragment activity;

	InvestmentHeaderRefreshListener(InvestmentListFragment investmentlistfragment)
	{
		activity = investmentlistfragment;
	}

	public void onHeaderRefresh(AbPullToRefreshView abpulltorefreshview)
	{
		activity.pageNo=1;
		activity.investList.clear();
		activity.loadPage("1");
		activity.pullToRefreshView.onHeaderRefreshFinish();
	}
}
