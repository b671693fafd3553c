package com.bravario.activity.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

// Pull to refresh: clears the schedule and loads it again.
class RepaymentRefreshListener implements AbPullToRefreshView.b {

    final RepaymentScheduleFragment fragment;

    RepaymentRefreshListener(RepaymentScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(AbPullToRefreshView view) {
        fragment.items.clear();
        fragment.visibleItems.clear();
        fragment.loadRepaymentSchedule();
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshView.c();
    }
}
