/*
 * Shows CityInfo entries as a single-text list: each row, inflated from the caller's layout, gets
 * the city name in the view whose id is viewIds[0]. The list is held by reference, so callers
 * change it and then call notifyDataSetChanged. The notifyDataSetChanged override only delegates
 * to the superclass.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravario.bean.CityInfo;

import java.util.List;

public class TextListAdapter extends BaseAdapter {

	private static String TAG = "DiyaAdapter";

	private List<CityInfo> items;
	private int layoutId;
	private String[] fieldNames;
	private int[] viewIds;
	private Context context;
	private LayoutInflater inflater;
	private  com.ab.g.a_2 imageLoader = null;

	public TextListAdapter(Context context, List<CityInfo> items, int layoutId,
			String[] fieldNames, int[] viewIds) {
		super();
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
		this.fieldNames = fieldNames;
		this.viewIds = viewIds;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		// viewIds must hold at least one entry and only the first is read. With no holder cached,
		// com.ab.i.m.a is called on every bind.
		TextView textCity = (TextView) com.ab.i.m.a(convertView, viewIds[0]);

		CityInfo info = items.get(position);
		textCity.setText(info.getCityName());

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();
	}

}
