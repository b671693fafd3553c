/*
 * Pull-up handler for the investment list. While hasMore is set it advances pageNo and requests
 * that page; otherwise it shows a fixed toast.
 */
package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class InvestmentFooterLoadListener
implements AbPullToRefreshView.OnFooterLoadListener
{
	final InvestmentListFragment fragment;

	InvestmentFooterLoadListener(InvestmentListFragment investmentlistfragment)
	{
		super();
		fragment = investmentlistfragment;
	}

	public void onFooterLoad(AbPullToRefreshView abpulltorefreshview)
	{
		if (fragment.hasMore)
		{
			// pageNo is incremented before the request; for example, 1 becomes 2 and loadPage("2")
			// is posted. A failed request does not roll it back.
			fragment.pageNo=(fragment.pageNo + 1);
			fragment.loadPage((new StringBuilder(String.valueOf(fragment.pageNo))).toString());
		} else
		{
			com.ab.util.AbToastUtil.showToast(fragment.getActivity(), "\u6CA1\u6709\u66F4\u591A\u6570\u636E\u4E86");
		}
		// The footer spinner closes right away, without waiting for the response.
		fragment.pullToRefreshView.onFooterLoadFinish();
	}
}
