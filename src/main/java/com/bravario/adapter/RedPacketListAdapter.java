/*
 * Lists OrderBean red packets, one row per bean, reusing a holder cached in each row's tag. The
 * bean fields are repurposed: name holds the amount, id the use condition, value the start time
 * and remark the end time. Every field except the amount gets a label prefix.
 */
package com.bravario.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.OrderBean;
import com.bravario.global.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的红包列表
 */
public class RedPacketListAdapter extends BaseAdapter {
	
	/**
	 * The constructor replaces this with the caller's list and keeps that list by reference.
	 */
	private List<OrderBean> items = new ArrayList<OrderBean>();

	public RedPacketListAdapter(List<OrderBean> beans) {
		this.items = beans;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(
					MyApplication.getInstance().getApplicationContext(),
					R.layout.act_myred_item, null);
		}
		
		RedPacketViewHolder holder = RedPacketViewHolder.from(convertView);
		
		OrderBean order = this.items.get(position);
		
		// The amount is parsed as a double and truncated toward zero, so "12.9" shows 12 and
		// "-0.5" shows 0. A non-numeric name throws NumberFormatException, and a null name throws
		// NullPointerException.
		int moneyInt = (int) (Double.parseDouble(order.name));
		
		holder.moneyView.setText(moneyInt + "");
		// All four shown fields are set on every bind, so a recycled row keeps nothing from its
		// previous bean.
		holder.conditionView.setText("使用条件 : " + order.id);
		holder.timeView.setText("结束时间 : " + order.remark);
		holder.rangeView.setText("开始时间 : " + order.value);

		return convertView;
	}

	static class RedPacketViewHolder {
		TextView userView;
		TextView moneyView;
		TextView conditionView;
		TextView timeView;
		TextView rangeView;

		public RedPacketViewHolder(View convertView) {
			this.userView = (TextView) convertView
					.findViewById(R.id.isuser);
			this.moneyView = (TextView) convertView
					.findViewById(R.id.money);
			this.conditionView = (TextView) convertView
					.findViewById(R.id.condition);
			this.rangeView = (TextView) convertView
					.findViewById(R.id.range);
			this.timeView = (TextView) convertView
					.findViewById(R.id.time);
		}

		/**
		 * Creates the holder once per inflated row and keeps it as the view's tag.
		 */
		public static RedPacketViewHolder from(View convertView) {
			RedPacketViewHolder holder = (RedPacketViewHolder) convertView
					.getTag();
			if (holder == null) {
				holder = new RedPacketViewHolder(convertView);
				convertView.setTag(holder);
			}

			return holder;
		}
	}

}
