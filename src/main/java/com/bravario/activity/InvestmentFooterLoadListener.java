package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class InvestmentFooterLoadListener
implements AbPullToRefreshView.OnFooterLoadListener
{
	final InvestmentListFragment activity;

	InvestmentFooterLoadListener(InvestmentListFragment investmentlistfragment)
	{
		super();
		activity = investmentlistfragment;
	}

	public void onFooterLoad(AbPullToRefreshView abpulltorefreshview)
	{
		if (activity.hasMore)
		{
			activity.pageNo=(activity.pageNo + 1);
			activity.loadPage((new StringBuilder(String.valueOf(activity.pageNo))).toString());
		} else
		{
			com.ab.util.AbToastUtil.showToast(activity.getActivity(), "\u6CA1\u6709\u66F4\u591A\u6570\u636E\u4E86");
		}
		activity.pullToRefreshView.onFooterLoadFinish();
	}
}
