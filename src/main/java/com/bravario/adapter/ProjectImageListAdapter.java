package com.bravario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.bean.IntegralGoods;

import java.util.List;

/**
 * Row adapter for IntegralGoods. viewIds must hold at least three ids, in the order image, points,
 * goods name, matching the views filled in getView.
 */
public class ProjectImageListAdapter extends BaseAdapter {

	private static String TAG = "DiyaAdapter";

	private List<IntegralGoods> items;
	private int layoutId;
	private String[] fieldNames;
	private int[] viewIds;
	private Context context;
	private LayoutInflater inflater;
	private com.ab.g.a_2 imageLoader = null;

	public ProjectImageListAdapter(Context context,
			List<IntegralGoods> items, int layoutId, String[] fieldNames,
			int[] viewIds) {
		super();
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
		this.fieldNames = fieldNames;
		this.viewIds = viewIds;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new com.ab.g.a_2(
				this.context);
		imageLoader.a(150);
		imageLoader.b(150);

	}

	@Override
	public int getCount() {

		return items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are refilled below. Points, goods name and image are set on every call, so
		// nothing from an earlier item is left.
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		ImageView imageView = (ImageView) com.ab.i.m.a(convertView, viewIds[0]);
		TextView textPoints = (TextView) com.ab.i.m.a(convertView, viewIds[1]);
		TextView textGoodsName = (TextView) com.ab.i.m.a(convertView, viewIds[2]);

		IntegralGoods item = items.get(position);
		textPoints.setText(item.getPoints());
		textGoodsName.setText(item.getGoodsName());

		imageLoader.a(imageView, "http://" + item.getImageUrl());

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();
	}

}
