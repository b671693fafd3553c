/*
 * Receives image-loading callbacks for one pager page. Only a completed load acts, by calling
 * update on the ImageHolder built around that page's view; start, failure and cancellation do
 * nothing.
 */
package com.bravario.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.bravario.wedget.gesture.ImageHolder;

class ImageLoadCompleteListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
	final ImagePagerAdapter pagerAdapter;
	private final ImageHolder imageHolder;

	ImageLoadCompleteListener(ImagePagerAdapter adapter,
			ImageHolder holder) {
		this.pagerAdapter = adapter;
		this.imageHolder = holder;
	}

	@Override
	public void onLoadingStarted(String uri, View view) {
	}

	@Override
	public void onLoadingFailed(String uri, View view,
			com.nostra13.universalimageloader.core.assist.FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String uri, View view,
			Bitmap loadedImage) {
		// A failed or cancelled load never reaches this method, so update is skipped for it.
		this.imageHolder.update();
	}

	@Override
	public void onLoadingCancelled(String uri, View view) {
	}
}
