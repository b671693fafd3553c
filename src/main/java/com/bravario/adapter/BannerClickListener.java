package com.bravario.adapter;

import android.content.Intent;
import android.view.View;

import com.bravario.util.ToastUtil;
import com.bravario.wedget.WebActivity;

class BannerClickListener implements View.OnClickListener {
	final ClickableBannerPagerAdapter owner;
	private final String[] parts;

	BannerClickListener(ClickableBannerPagerAdapter adapter,
			String[] parts) {
		this.owner = adapter;
		this.parts = parts;
	}

	@Override
	public void onClick(View view) {
		// parts needs at least two elements. One fixed address is refused, and an error toast is
		// shown instead of opening a page.
		if (!this.parts[1].equals("www.lender.example/versions/app.apk")) {
			Intent bannerIntent = new Intent(owner.context, WebActivity.class);
			bannerIntent.putExtra("xieyiurl", "http://"+parts[1]);
			bannerIntent.putExtra("title", "详情");
			owner.context.startActivity(bannerIntent);
		} else {
			ToastUtil.showToast("网址错误");
		}
	}
}
