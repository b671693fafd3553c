package com.bravario.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.bravario.wedget.gesture.ImageHolder;

/**
 * Image load listener that acts only on the callback carrying the loaded Bitmap, where it updates
 * the wrapped ImageHolder. The other callbacks do nothing.
 */
class ImageLoadCompleteListener implements com.d.a.b.f.a_2 {
	final ImagePagerAdapter pagerAdapter;
	private final ImageHolder imageHolder;

	ImageLoadCompleteListener(ImagePagerAdapter adapter,
			ImageHolder holder) {
		this.pagerAdapter = adapter;
		this.imageHolder = holder;
	}

	@Override
	public void a(String uri, View view) {
	}

	@Override
	public void a(String uri, View view,
			com.d.a.b.a.b failReason) {
	}

	@Override
	public void a(String uri, View view,
			Bitmap loadedImage) {
		this.imageHolder.update();
	}

	@Override
	public void b(String uri, View view) {
	}
}
