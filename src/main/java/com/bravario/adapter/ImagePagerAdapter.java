/*
 * Shows a list of image URLs in a ViewPager, one page per URL, with no wrap-around. Each new page
 * builds an ImageView, wraps it in an ImageHolder and starts a load whose
 * ImageLoadCompleteListener calls the holder's update once the image arrives. destroyItem detaches
 * the same view.
 */
package com.bravario.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravario.global.MyApplication;
import com.bravario.image.ImageOptions;
import com.bravario.wedget.gesture.ImageHolder;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
	private ArrayList<String> imageUrls = new ArrayList<String>();

	public ImagePagerAdapter(ArrayList<String> urls) {
		this.imageUrls = urls;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(MyApplication.getInstance()
				.getApplicationContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);

		ImageHolder imageholder = new ImageHolder(imageView);

		// The list is held by reference and indexed directly by position, and the page count
		// follows its size.
		ImageLoader.getInstance().displayImage(imageUrls.get(position),
				imageView, ImageOptions.exactOptions,
				new ImageLoadCompleteListener(
						ImagePagerAdapter.this, imageholder));
		
		container.addView(imageView);

		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
