/*
 * Pull-to-refresh handler for the repayment schedule: it empties both lists and requests the data
 * again.
 */
package com.bravario.activity.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

// Pull to refresh: clears the schedule and loads it again.
class RepaymentRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {

    final RepaymentScheduleFragment fragment;

    RepaymentRefreshListener(RepaymentScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Both lists are cleared before the reload, so RepaymentCallback rebuilds items and the
        // first page of visibleItems from scratch instead of appending to old entries.
        fragment.items.clear();
        fragment.visibleItems.clear();
        fragment.loadRepaymentSchedule();
        // Redraws at once so the emptied list shows while the request runs.
        // RepaymentCallback.onFinish ends the header refresh later.
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshView.onFooterLoadFinish();
    }
}
