/*
 * Binds ProjectItem rows to a layout chosen by the caller, filling five text views whose ids
 * arrive in viewIds in the order title, rate, percent, day, money. No holder is cached, so every
 * bind calls com.ab.i.m.a five times. The list is held by reference, so callers change it and then
 * call notifyDataSetChanged.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravario.bean.ProjectItem;

import java.util.List;

public class ProjectListAdapter extends BaseAdapter {

	private List<ProjectItem> items;
	private int layoutId;
	private String[] fieldNames;
	private int[] viewIds;
	private Context context;
	private LayoutInflater inflater;

	public ProjectListAdapter(Context context, List<ProjectItem> items,
			int layoutId, String[] fieldNames, int[] viewIds) {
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
			// Inflating against parent without attaching gives the row the parent's layout
			// parameters while leaving the attaching to the list view.
			convertView = inflater.inflate(layoutId, parent, false);
		}
		// viewIds needs at least five entries; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		TextView textTitle = (TextView) com.ab.i.m.a(convertView, viewIds[0]);
		TextView textRate = (TextView) com.ab.i.m.a(convertView, viewIds[1]);
		TextView textPercent = (TextView) com.ab.i.m.a(convertView, viewIds[2]);
		TextView textDay = (TextView) com.ab.i.m.a(convertView, viewIds[3]);
		TextView textMoney = (TextView) com.ab.i.m.a(convertView, viewIds[4]);

		ProjectItem item = items.get(position);
		textTitle.setText(item.getTitle());
		textRate.setText(item.getRate());
		// Example: a percent of 35 shows as "35%".
		textPercent.setText(item.getPercent() + "%");
		textDay.setText(item.getDay());
		textMoney.setText(item.getMoney());

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();
	}

}
