/*
 * Serves one row per string, reusing a recycled row when the list view passes one and inflating
 * layoutId otherwise. The row's text view is looked up by viewIds[0] on every bind, so that id
 * must exist in the layout, and viewIds must have at least one entry. Item ids are simply the
 * positions.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter over bank names. Each row shows the name in the view whose id is viewIds[0]; the
 * field names are not needed for plain strings. The list is kept by reference, so later changes to
 * it appear after notifyDataSetChanged.
 */
public class BankAdapter extends BaseAdapter {

	private List<String> items;
	private int layoutId;
	private int[] viewIds;
	private LayoutInflater inflater;

	public BankAdapter(Context context, List<String> items, int layoutId,
			String[] fieldNames, int[] viewIds) {
		super();
		this.items = items;
		this.layoutId = layoutId;
		this.viewIds = viewIds;
		inflater = LayoutInflater.from(context);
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
			// With attachToRoot false, the parent only supplies layout params; the list view adds
			// the row itself.
			convertView = inflater.inflate(layoutId, parent, false);
		}
		TextView textBank = (TextView) convertView.findViewById(viewIds[0]);
		textBank.setText(items.get(position));
		return convertView;
	}
}
