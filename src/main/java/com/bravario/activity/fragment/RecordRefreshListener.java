/*
 * Reloads investment records when the list header is pulled. Both lists are cleared, the request
 * restarts and the emptied adapter is redrawn at once.
 */
package com.bravario.activity.fragment;

import com.ab.view.pullview.AbPullToRefreshView;

class RecordRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
    final InvestRecordFragment investFragment;

    RecordRefreshListener(InvestRecordFragment investRecordFragment) {
        investFragment = investRecordFragment;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        investFragment.investList.clear();
        investFragment.displayedList.clear();
        investFragment.loadInvestments();
        investFragment.recordAdapter.notifyDataSetChanged();
        // Only the footer state is finished here; InvestRecordCallback closes the header refresh
        // when the reply arrives.
        investFragment.refreshView.onFooterLoadFinish();
    }
}
