/*
 * On a pull-up at the list footer, requests the next page with borrow_type "5" while hasData
 * holds; otherwise it toasts and ends the gesture.
 */
package com.bravario.activity.newproperty;

import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;

class FooterLoadListener2 implements AbPullToRefreshView.OnFooterLoadListener {
    final NewDiyadaiListFragment fragment;

    FooterLoadListener2(NewDiyadaiListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onFooterLoad(AbPullToRefreshView abpulltorefreshview) {
        fragment.isFooterLoading = true;
        if (fragment.hasData) {
            // The page advances before the request: a pageIndex of 1 becomes 2, and start "2" is
            // sent.
            fragment.pageIndex++;
            fragment.requestList(fragment.pageToString(fragment.pageIndex), "5");
            return;
        } else {
            Toast.makeText(fragment.getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
            fragment.refreshView.onFooterLoadFinish();
            return;
        }
    }
}
