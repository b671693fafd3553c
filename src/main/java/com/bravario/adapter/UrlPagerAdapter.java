package com.bravario.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravario.image.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class UrlPagerAdapter extends PagerAdapter {
	
	/**
	 * Only the last wrapped index survives, because each instantiateItem call overwrites it.
	 */
	private int position;
	List<String> imageUrls = new ArrayList<String>();
	Context context;

	public UrlPagerAdapter(Context context, List<String> list) {
		super();
		this.imageUrls = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return 100000;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		if (imageUrls.size()>0) {
			// Example: with 4 URLs, page 10 uses index 2. An empty list skips loading and adding
			// and returns a blank view.
			this.position = position % imageUrls.size();
			ImageLoader.getInstance().displayImage(
					"http://"+imageUrls.get(this.position),
					imageView,
					ImageOptions.cachedOptions);
			container.addView(imageView);
		}
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	/**
	 * Called on each auto-scroll tick. The URL list is held by reference and may have been
	 * refilled, so the pager is told that the data may have changed.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}
}
