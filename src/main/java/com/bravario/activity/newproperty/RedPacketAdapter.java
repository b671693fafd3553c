/*
 * Binds a list of RedPacket to rows of act_myred_item2, caching each row's ViewHolder in the
 * view's tag. A row shows the amount as a whole number, the usage condition, and the start and end
 * times.
 */
package com.bravario.activity.newproperty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.RedPacket;
import com.bravario.global.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class RedPacketAdapter extends BaseAdapter {
	
	private List<RedPacket> items = new ArrayList<RedPacket>();
	
	public RedPacketAdapter(List<RedPacket> items) {
		// Keeps the caller's list reference, so its changes show after notifyDataSetChanged.
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.act_myred_item2, null);
		}
		
		ViewHolder holder = ViewHolder.from(convertView);
		
		RedPacket item = this.items.get(position);
		
		// The cast truncates toward zero: "50.80" parses to 50.8 and displays as "50"; a
		// non-numeric money value throws.
		int money = (int)Double.parseDouble(item.money);
		holder.money.setText(new StringBuilder().append(money).toString());
		holder.title.setText("使用条件 :" + item.small);
		holder.startTime.setText("开始时间:" + item.start);
		holder.endTime.setText("结束时间:" + item.end);
		
		return convertView;
	}
	
	static class ViewHolder {
		TextView title;
		TextView money;
		TextView startTime;
		TextView endTime;
		
		public ViewHolder(View convertView) {
			this.title = (TextView) convertView.findViewById(R.id.title2);
			this.money = (TextView) convertView.findViewById(R.id.money);
			this.startTime = (TextView) convertView.findViewById(R.id.tv_start);
			this.endTime = (TextView) convertView.findViewById(R.id.tv_end);
		}
		
		/**
		 * Reuses the holder stored in the view's tag, or creates and stores one on first use.
		 */
		public static ViewHolder from(View view) {
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			return holder;
		}
	}

}
