/*
 * Header-pull handler that restarts BondListFragment paging: page goes back to 1, the shared list
 * is emptied, and page 1 is requested again.
 */
package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class BondRefreshListener implements AbPullToRefreshView.OnHeaderRefreshListener {
    final BondListFragment fragment;

    BondRefreshListener(BondListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        fragment.page = 1;
        // Clearing first means the reloaded page 1 lands in an empty list instead of after the old
        // rows.
        fragment.bonds.clear();
        fragment.loadBonds(fragment.page + "");
        fragment.refreshView.onHeaderRefreshFinish();
    }
}
