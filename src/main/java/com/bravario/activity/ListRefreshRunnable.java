package com.bravario.activity;

import android.view.View;

class ListRefreshRunnable
implements Runnable
{
	final InvestmentListFragment activity;

	ListRefreshRunnable(InvestmentListFragment investmentlistfragment)
	{
		activity = investmentlistfragment;
	}

	public void run()
	{
		activity.adapter.notifyDataSetChanged();
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
