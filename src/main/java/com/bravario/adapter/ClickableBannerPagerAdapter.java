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

public class ClickableBannerPagerAdapter extends PagerAdapter {
	
	private int position;
	List<String> imageUrls = new ArrayList<String>();
	Context context;

	public ClickableBannerPagerAdapter(Context context, List<String> list) {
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
		
		// With no URLs, the view is returned without being added, loaded or made clickable.
		if (imageUrls.size()>0) {
			// The page index wraps by modulo; with 3 entries, page 7 uses index 1.
			this.position = position % imageUrls.size();
			// each entry is "imageUrl,linkUrl"
			final String[] urls = imageUrls.get(this.position).split(",");
			ImageLoader.getInstance().displayImage(
					urls[0],
					imageView,
					ImageOptions.cachedOptions);
			container.addView(imageView);
			// Every entry must contain a comma, since the click listener reads parts[1].
			imageView.setOnClickListener(new BannerClickListener(this, urls));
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
	public void refreshPosition() {
		notifyDataSetChanged();
	}
}
