/*
 * Gives a grid one image cell per address string, creating a cell only when no recycled one is
 * passed. Each bind hands the position's address, the cell and true to imageLoader.a, recycled
 * cells included, so a reused cell always gets the address of its new position. Item ids are the
 * positions.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.image.loader.ImageLoader;

import java.util.List;

/**
 * Thumbnail grid: one image cell per address, loaded with the image loader it is handed. Clicks
 * are handled by the grid's owner.
 */
public class GridImageAdapter extends BaseAdapter {

	/** cell height in dp */
	private static final int CELL_HEIGHT = 100;

	private Context context;
	private List<String> imageUrls;
	private ImageLoader imageLoader;

	public GridImageAdapter(Context context, List<String> imageUrls, ImageLoader imageLoader) {
		super();
		this.context = context;
		this.imageUrls = imageUrls;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			// 100 dp in pixels: at density 3.0 a cell is 300 px high.
			int height = (int) (CELL_HEIGHT * context.getResources().getDisplayMetrics().density);
			// AbsListView params because the grid is the cell's parent; the width fills the
			// column.
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, height));
			// Scales the image to cover the whole cell, cropping the overflow rather than
			// stretching it.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		imageLoader.a(imageUrls.get(position), imageView, true);
		return imageView;
	}
}
