package com.bravario.activity;

import android.view.View;

import com.bravario.util.LogUtil;
import com.bravario.util.Validator;

/**
 * Bond list handler: a non-empty body goes to parseBonds, an empty one is ignored, and a failure
 * shows a toast and the empty image.
 */
class ArticleLoadHandler extends com.ab.f.k {
	
	final BondListFragment fragment;
	
	ArticleLoadHandler(BondListFragment bondlistfragment) {
		fragment = bondlistfragment;
	}

	@Override
	public void a(int statusCode, String content) {
		if (Validator.isEmpty(content)) {
			return;
		}
		LogUtil.log("HSDB", content);
		fragment.parseBonds(content);
	}

	@Override
	public void b() {

	}

	@Override
	public void c() {
	}

	@Override
	public void a(int statusCode, String content, Throwable error) {
		com.ab.i.k.a(fragment.getActivity(),
				"网络加载失败");
	fragment.empty_image.setVisibility(View.VISIBLE);	
	}
}
