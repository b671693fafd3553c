package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class BondLoadMoreListener implements AbPullToRefreshView.a_2 {
    final BondListFragment fragment;

    BondLoadMoreListener(BondListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(AbPullToRefreshView view) {
        if (fragment.hasMore) {
            fragment.page++;
            fragment.loadBonds(fragment.page + "");
        } else {
            com.ab.i.k.a(fragment.getActivity(), "没有更多数据了");
        }
        fragment.refreshView.c();
    }
}
