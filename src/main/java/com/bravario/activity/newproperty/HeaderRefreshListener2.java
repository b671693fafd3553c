/*
 * On a pull-down, reloads from page 1. Setting isHeaderRefreshing first makes parseList replace
 * the old rows and keeps the loading dialog hidden.
 */
package com.bravario.activity.newproperty;

import com.ab.view.pullview.AbPullToRefreshView;

class HeaderRefreshListener2 implements AbPullToRefreshView.OnHeaderRefreshListener {

    final NewDiyadaiListFragment fragment;

    HeaderRefreshListener2(NewDiyadaiListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onHeaderRefresh(AbPullToRefreshView abpulltorefreshview) {
        fragment.isHeaderRefreshing = true;
        fragment.pageIndex=1;
        fragment.requestList(fragment.pageToString(fragment.pageIndex) , "5");
    }
}
