/*
 * Handles the string response of an HTTP request for a BondListFragment. Non-empty content is
 * logged and handed to parseBonds. A failure shows a network-failure toast and makes the
 * fragment's emptyImage visible.
 */
package com.bravario.activity;

import android.view.View;

import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

class ArticleLoadHandler extends com.ab.http.AbStringHttpResponseListener {
	
	final BondListFragment fragment;
	
	ArticleLoadHandler(BondListFragment bondlistfragment) {
		fragment = bondlistfragment;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		// Empty content returns early, so parseBonds is never called and the list stays as it was.
		if (Validator.isEmpty(content)) {
			return;
		}
		LogUtil.log("HSDB", content);
		fragment.parseBonds(content);
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		com.ab.util.AbToastUtil.showToast(fragment.getActivity(),
				"网络加载失败");
	fragment.emptyImage.setVisibility(View.VISIBLE);	
	}
}
