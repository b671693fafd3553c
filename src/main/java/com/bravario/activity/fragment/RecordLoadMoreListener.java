/*
 * When the list footer is pulled, appends the next page of up to ten records from investList to
 * displayedList. If nothing is left, it tells the user instead.
 */
package com.bravario.activity.fragment;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.bean.AccountBean;
import com.bravario.util.ToastUtil;

import java.util.List;

class RecordLoadMoreListener implements AbPullToRefreshView.OnFooterLoadListener {
    final InvestRecordFragment investFragment;

    RecordLoadMoreListener(InvestRecordFragment investRecordFragment) {
        investFragment = investRecordFragment;
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        if (investFragment.displayedList.size() < investFragment.investList
                .size()) {

            List<AccountBean> remaining = investFragment.investList
                    .subList(investFragment.displayedList.size(),
                            investFragment.investList.size());
            // Example: with 25 records and 10 shown, 15 remain, so the else branch adds entries 10
            // to 19. Next time 5 remain and entries 20 to 24 are added. After that the sizes match
            // and the toast shows.
            if (remaining.size() < 10) {
                investFragment.displayedList
                        .addAll(investFragment.investList.subList(
                                investFragment.displayedList.size(),
                                investFragment.investList.size()));
            } else {
                List<AccountBean> pageItems = investFragment.investList
                        .subList(investFragment.displayedList.size(),
                                investFragment.displayedList.size() + 10);
                investFragment.displayedList.addAll(pageItems);
            }
            investFragment.recordAdapter.notifyDataSetChanged();
            investFragment.refreshView.onFooterLoadFinish();
        } else {
            investFragment.refreshView.onFooterLoadFinish();
            ToastUtil.showToast("没有更多数据了");
        }
    }

}
