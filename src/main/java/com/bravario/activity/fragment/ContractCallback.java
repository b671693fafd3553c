/*
 * Receives the contract request's outcome for ContractFragment. A failure shows a toast and hides
 * the loading frame. A result has its string body logged and passed to parseContent.
 */
package com.bravario.activity.fragment;

import android.view.View;

import com.bravario.util.LogUtil;
import com.bravario.util.ToastUtil;

class ContractCallback extends com.b.a.c.a.d<String> {

    final ContractFragment contractFragment;

    ContractCallback(ContractFragment contractFragment) {
        this.contractFragment = contractFragment;
    }

    @Override
    public void a(com.b.a.b.b error, String errStr) {
        ToastUtil.showToast("网络访问失败");
        contractFragment.loadingFrame.setVisibility(View.GONE);
    }

    @Override
    public void a(com.b.a.c.e<String> result) {

        String content = result.a;
        LogUtil.d("xutil", content);
        // On a successful parse, parseContent hides the loading frame itself.
        contractFragment.parseContent(content);
    }
}
