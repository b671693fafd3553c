/*
 * Handles one page request for NewDiyadaiListFragment. It shows the loading dialog only for loads
 * not started by a pull gesture and hands non-empty bodies to parseList. On finish it ends
 * whichever pull indicator started the request and clears that flag.
 */
package com.bravario.activity.newproperty;

import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

class DiyaListResponseHandler extends com.ab.http.AbStringHttpResponseListener {

    final NewDiyadaiListFragment fragment;

    DiyaListResponseHandler(NewDiyadaiListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public void onSuccess(int i, String s) {
        if(!Validator.isEmpty(s)) {
            LogUtil.log("DIYA", s);
            fragment.parseList(s);
        }
    }

    public void onStart() {
        // During a header refresh or footer load the dialog is skipped, so it appears only for
        // loads such as the first one in initViews.
        if(!fragment.getActivity().isFinishing() && !fragment.isHeaderRefreshing && !fragment.isFooterLoading)
            fragment.loadingDialog.show();
    }

    public void onFailure(int i, String s, Throwable throwable) {
        // With hasData false, the next footer load shows the no-more-data toast instead of
        // requesting another page.
        fragment.hasData = false;
    }

    public void onFinish() {
        if(fragment.loadingDialog.isShowing())
            fragment.loadingDialog.dismiss();
        // Resetting DiYaRefresh to empty stops onStart from reloading again.
        if(!PreferenceUtil.getLcdUser(fragment.getActivity(), "DiYaRefresh").equals(""))
            PreferenceUtil.putLcdUser(fragment.getActivity(), "DiYaRefresh", "");
        // The flags are cleared only here, after parseList, because parseList reads
        // isHeaderRefreshing to decide whether to clear the list.
        if(fragment.isHeaderRefreshing) {
            fragment.refreshView.onHeaderRefreshFinish();
            fragment.isHeaderRefreshing = false;
            return;
        }
        if(fragment.isFooterLoading) {
            fragment.refreshView.onFooterLoadFinish();
            fragment.isFooterLoading = false;
        }
    }
}
