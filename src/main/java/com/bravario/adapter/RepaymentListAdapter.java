/*
 * Lists expected repayments as PlanBean rows under a header at position 0 that holds column
 * titles, so indices shift by one and row n shows items[n - 1]. Each row's holder is cached in its
 * tag. All three text views are set on every bind, so header and data rows can recycle into each
 * other freely.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.PlanBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 预期还款列表适配器
 */
public class RepaymentListAdapter extends BaseAdapter {

	List<PlanBean> items = new ArrayList<PlanBean>();
	Context context;

	public RepaymentListAdapter(List<PlanBean> lists, Context context) {
		super();
		this.items = lists;
		this.context = context;
	}

	@Override
	public int getCount() {
		// An empty list still yields one row, the header.
		return this.items.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// The header has no bean, so getItem(0) returns null.
		return position == 0 ? null : this.items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.frg_project_info_pager3_item, null);
		}

		RepaymentViewHolder holder = RepaymentViewHolder.from(convertView);
		if (position==0) {
			holder.timeView.setText("预期还款时间");
			holder.personView.setText("类型");
			holder.moneyView.setText("还款金额(元)");
		}else {
			PlanBean item = this.items.get(position-1);
			// Example: "12.345" becomes 12.35, "8" becomes 8.00 and "2.5" becomes 2.50. A null or
			// non-numeric repaymentMoney throws when the BigDecimal is built.
			String money = item.repaymentMoney;
			// 保留两位小数位
			BigDecimal decimal = new BigDecimal(money).setScale(2,
					BigDecimal.ROUND_HALF_UP);

			holder.moneyView.setText("￥" + decimal.toString());
			holder.personView.setText(item.repaymentType);
			holder.timeView.setText(item.repaymentTime);
		}
		
		return convertView;
	}

	static class RepaymentViewHolder {
		TextView timeView;
		TextView personView;
		TextView moneyView;

		public RepaymentViewHolder(View convertView) {
			this.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			this.personView = (TextView) convertView
					.findViewById(R.id.tv_person);
			this.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
		}

		/**
		 * Builds the holder once per inflated row and stores it as the tag for later binds.
		 */
		public static RepaymentViewHolder from(View convertView) {
			RepaymentViewHolder holder = (RepaymentViewHolder) convertView
					.getTag();
			if (holder == null) {
				holder = new RepaymentViewHolder(convertView);
				convertView.setTag(holder);
			}
			return holder;
		}
	}
}
