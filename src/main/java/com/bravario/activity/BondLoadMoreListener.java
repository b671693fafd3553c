/*
 * Footer-pull handler for BondListFragment: when the last page returned items it moves to the next
 * page and requests it; otherwise it shows a "no more data" toast.
 */
package com.bravario.activity;

import com.ab.view.pullview.AbPullToRefreshView;

class BondLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
    final BondListFragment fragment;

    BondLoadMoreListener(BondListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        if (fragment.hasMore) {
            fragment.page++;
            fragment.loadBonds(fragment.page + "");
        } else {
            com.ab.util.AbToastUtil.showToast(fragment.getActivity(), "没有更多数据了");
        }
        // The footer is released at once, before the request returns; new rows appear later, when
        // the response is parsed.
        fragment.refreshView.onFooterLoadFinish();
    }
}
