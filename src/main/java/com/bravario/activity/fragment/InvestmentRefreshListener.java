package com.bravario.activity.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

class InvestmentRefreshListener implements AbPullToRefreshView.b {
	final InvestmentListFragment owner;

	InvestmentRefreshListener(InvestmentListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(AbPullToRefreshView view) {
		owner.investments.clear();
		owner.pendingInvestments.clear();
		owner.loadInvestments();
		owner.adapter.notifyDataSetChanged();
		owner.pullToRefreshView.c();
	}
}
