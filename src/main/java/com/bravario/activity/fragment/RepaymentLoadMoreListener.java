/*
 * Footer-load handler that pages RepaymentScheduleFragment.items into visibleItems ten at a time.
 * It always redraws and finishes the footer, even when nothing is left to add.
 */
package com.bravario.activity.fragment;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.bean.PlanBean;

import java.util.List;

// Load more: shows the next page of up to ten repayment entries.
class RepaymentLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {

    final RepaymentScheduleFragment fragment;

    RepaymentLoadMoreListener(RepaymentScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // visibleItems is always a prefix of items, so its size is the start of the next page.
        if (fragment.visibleItems.size() < fragment.items.size()) {
            // With 14 entries and 10 visible, 4 remain, which is fewer than 10, so entries 10 to
            // 13 are added.
            if (fragment.items.subList(fragment.visibleItems.size(), fragment.items.size()).size() < 10) {
                fragment.visibleItems.addAll(
                        fragment.items.subList(fragment.visibleItems.size(), fragment.items.size()));
            } else {
                // With 25 entries and 10 visible, entries 10 to 19 are taken as the next page.
                List<PlanBean> pageItems = fragment.items.subList(
                        fragment.visibleItems.size(),
                        fragment.visibleItems.size() + 10);
                fragment.visibleItems.addAll(pageItems);
            }
        } else {
            // Shows the end-of-data toast when every entry is already visible.
            com.ab.util.AbToastUtil.showToast(fragment.getActivity(), "没有更多数据了");
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshView.onFooterLoadFinish();
    }
}
