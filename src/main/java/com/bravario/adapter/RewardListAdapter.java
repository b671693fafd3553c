/*
 * Lists ItemBean rewards below a header at position 0, with row n showing items[n - 1]. Each data
 * row shows money from name, status from id and time from value. The header is always freshly
 * inflated and keeps the layout's own text.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.ItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的奖励列表适配器
 */
public class RewardListAdapter extends BaseAdapter {

	List<ItemBean> items = new ArrayList<ItemBean>();
	Context context;

	public RewardListAdapter(Context context, List<ItemBean> list) {
		super();
		this.items = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Even an empty list gives one row, the header.
		return this.items.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : this.items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view may still hold an earlier item's text, and the header branch sets
		// nothing, so position 0 always gets a new view. Data rows may still reuse a view that was
		// a header, because they set all three fields.
		if (convertView == null || position == 0) {
			convertView = View.inflate(context,
					R.layout.act_friends_jiangli_item, null);
		}

		RewardViewHolder holder = RewardViewHolder.from(convertView);

		// Position 0 is a fresh row with the layout's own text. Data rows read items[position - 1];
		// for example, position 3 shows the third item.
		if (position!=0) {
			ItemBean item = this.items.get(position-1);

			holder.moneyView.setText(item.name);
			holder.statusView.setText(item.id);
			holder.timeView.setText(item.value);
		}
		return convertView;
	}

	static class RewardViewHolder {
		TextView timeView;
		TextView moneyView;
		TextView statusView;

		public RewardViewHolder(View convertView) {
			this.timeView = (TextView) convertView.findViewById(R.id.friend_time);
			this.moneyView = (TextView) convertView.findViewById(R.id.friend_money);
			this.statusView = (TextView) convertView.findViewById(R.id.friend_staus);
		}

		public static RewardViewHolder from(View convertView) {
			RewardViewHolder holder = (RewardViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new RewardViewHolder(convertView);
				convertView.setTag(holder);
			}
			return holder;
		}
	}
}
