/*
 * On pull-down, it empties both lists of InvestmentListFragment, sends a fresh request, redraws
 * the now-empty list at once and ends any footer loading state. Old rows therefore vanish before
 * new data arrives.
 */
package com.bravario.activity.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

class InvestmentRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
	final InvestmentListFragment owner;

	InvestmentRefreshListener(InvestmentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		owner.investments.clear();
		owner.shownInvestments.clear();
		owner.loadInvestments();
		owner.adapter.notifyDataSetChanged();
		owner.pullToRefreshView.onFooterLoadFinish();
	}
}
