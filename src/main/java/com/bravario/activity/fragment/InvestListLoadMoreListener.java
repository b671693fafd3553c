/*
 * Footer-load handler that pages InvestmentListFragment.investments into shownInvestments ten at a
 * time. When nothing remains, it shows a toast instead.
 */
package com.bravario.activity.fragment;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.bean.AccountBean;

import java.util.List;

// Load more: shows the next page of up to ten investment records.
class InvestListLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {

    final InvestmentListFragment fragment;

    InvestListLoadMoreListener(InvestmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // shownInvestments always holds a prefix of investments, so its size is the index of the
        // next record to show.
        if (fragment.shownInvestments.size() < fragment.investments.size()) {
            // When fewer than ten remain, the rest are added. For example, with 25 records and 20
            // shown, entries 20 to 24 are added.
            if (fragment.investments.subList(fragment.shownInvestments.size(),
                    fragment.investments.size()).size() < 10) {
                fragment.shownInvestments.addAll(
                        fragment.investments.subList(fragment.shownInvestments.size(), fragment.investments.size()));
            } else {
                // Otherwise exactly ten are taken. With 25 records and 10 shown, entries 10 to 19
                // are added.
                List<AccountBean> pageItems = fragment.investments.subList(
                        fragment.shownInvestments.size(),
                        fragment.shownInvestments.size() + 10);
                fragment.shownInvestments.addAll(pageItems);
            }
            fragment.adapter.notifyDataSetChanged();
            // Finishes the footer in both branches so the load indicator never stays visible.
            fragment.pullToRefreshView.onFooterLoadFinish();
        } else {
            fragment.pullToRefreshView.onFooterLoadFinish();
            com.ab.util.AbToastUtil.showToast(fragment.getActivity(), "没有更多数据了");
        }
    }
}
