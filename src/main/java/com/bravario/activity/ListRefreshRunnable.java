/*
 * Runs on the UI thread after a page is parsed. It tells the fragment's adapter that investList
 * changed and hides the loading layout.
 */
package com.bravario.activity;

import android.view.View;

class ListRefreshRunnable
implements Runnable
{
	final InvestmentListFragment fragment;

	ListRefreshRunnable(InvestmentListFragment investmentlistfragment)
	{
		fragment = investmentlistfragment;
	}

	public void run()
	{
		fragment.adapter.notifyDataSetChanged();
		fragment.loadingLayout.setVisibility(View.GONE);
	}
}
