package com.bravario.activity.newproperty;

import android.widget.Toast;

import com.ab.view.pullview.AbPullToRefreshView;

class FooterLoadListener2 implements AbPullToRefreshView.a_2 {
    final NewDiyadaiListFragment fragment;

    FooterLoadListener2(NewDiyadaiListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void a(AbPullToRefreshView abpulltorefreshview) {
        fragment.isFooterLoading = true;
        if (fragment.hasData) {
            fragment.pageIndex++;
            fragment.requestList(fragment.pageToString(fragment.pageIndex), "5");
            return;
        } else {
            Toast.makeText(fragment.getActivity(), "没有数据了", Toast.LENGTH_SHORT).show();
            fragment.refreshView.c();
            return;
        }
    }
}
