/*
 * Swipe-refresh handler for FrgAccount2 that flags the load as a refresh before calling
 * loadAccountData.
 */
package com.bravario.activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

// Swipe to refresh: reloads the account data without the loading dialog.
class AccountRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FrgAccount2 account;

    AccountRefreshListener(FrgAccount2 account) {
        this.account = account;
    }

    @Override
    public void onRefresh() {
        // Must be set before the load starts: AccountInfoCallback.onStart reads this flag to skip
        // the dialog, and AccountInfoCallback.onFinish resets it.
        account.refreshing = true;
        account.loadAccountData();
    }
}
