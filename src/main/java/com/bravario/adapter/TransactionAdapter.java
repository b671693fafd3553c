/*
 * Builds one row per TransferBean from act_transaction_record_item, reusing recycled rows and
 * inflating only when none is passed. Every bind looks the three text views up again and
 * overwrites them, so a recycled row never keeps an older record's text. The strings are shown as
 * stored, with no formatting, and item ids are the positions.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.TransferBean;

import java.util.List;

/**
 * Rows of the transaction record: time (bean id, add_time), amount (bean name, affect_money) and
 * description (bean value, info). The list is kept by reference.
 */
public class TransactionAdapter extends BaseAdapter {

	private List<TransferBean> items;
	private LayoutInflater inflater;

	public TransactionAdapter(Context context, List<TransferBean> items) {
		super();
		this.items = items;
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
			// With attachToRoot false, the parent only supplies layout params and the list view
			// attaches the row itself.
			convertView = inflater.inflate(R.layout.act_transaction_record_item, parent, false);
		}
		TransferBean item = items.get(position);
		((TextView) convertView.findViewById(R.id.transaction_item_time)).setText(item.id);
		((TextView) convertView.findViewById(R.id.transaction_item_money)).setText(item.name);
		((TextView) convertView.findViewById(R.id.transaction_item_info)).setText(item.value);
		return convertView;
	}
}
