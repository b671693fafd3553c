/*
 * Feeds investment records to a ListView in one of two modes, chosen by which constructor built
 * the adapter. The two-argument form shows AccountBean rows under a column-title header at
 * position 0 and reuses tagged InvestmentViewHolders. The five-argument form sets investItems, and
 * every method then switches to plain InvestmentItem rows with no header. Whether investItems is
 * null is the only switch between the modes.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.AccountBean;
import com.bravario.bean.InvestmentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资记录
 */
public class InvestmentListAdapter extends BaseAdapter {

	/**
	 * Used only by the two-argument form; the five-argument form leaves this as an empty list.
	 */
	List<AccountBean> items = new ArrayList<AccountBean>();
	Context context;

	public InvestmentListAdapter(List<AccountBean> lists, Context context) {
		super();
		this.items = lists;
		this.context = context;
	}

	/**
	 * Rows of the five-argument form, one per InvestmentItem, without a header row; null in the
	 * two-argument form.
	 */
	List<InvestmentItem> investItems;
	/**
	 * layoutId and viewIds are set only by the five-argument form and stay zero and null in the
	 * other.
	 */
	private int layoutId;
	private int[] viewIds;

	/**
	 * Five-argument form: each row of layoutId shows, in the views viewIds[0..7], the first eight
	 * values in the order of fieldNames (borrow_id, user_name, investor_interest, times,
	 * invest_time, investor_capital, receive_capital, receive_interest). The list is kept by
	 * reference.
	 */
	public InvestmentListAdapter(Context context, List<InvestmentItem> investItems,
			int layoutId, String[] fieldNames, int[] viewIds) {
		super();
		this.context = context;
		this.investItems = investItems;
		this.layoutId = layoutId;
		this.viewIds = viewIds;
	}

	@Override
	public int getCount() {
		// Example: three AccountBeans give a count of 4, the header plus three rows. A null list
		// passed to the five-argument form falls through to here, so the adapter shows just the
		// header over the empty items.
		if (investItems != null) {
			return investItems.size();
		}
		return this.items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		if (investItems != null) {
			return investItems.get(position);
		}
		// Position 0 is the header and has no item, so it returns null. Position 2 returns
		// items[1].
		return position == 0 ? null : this.items.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (investItems != null) {
			return getInvestmentView(position, convertView, parent);
		}
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.frg_project_info_pager3_item, null);
		}

		InvestmentViewHolder holder = InvestmentViewHolder.from(convertView);
		if (position == 0) {
			holder.platformIconView.setVisibility(View.GONE);
			holder.moneyView.setText("投资金额(元)");
			holder.personView.setText("投资人");
			holder.timeView.setText("投资时间");
		} else {
			AccountBean item = this.items.get(position - 1);
			// Both branches make the icon visible again, so a recycled header row cannot hide a
			// data row's icon. Any remark other than exactly "APP" gets the PC drawable, and a
			// null remark throws.
			if (item.remark.equals("APP")) {
				holder.platformIconView.setVisibility(View.VISIBLE);
				holder.platformIconView.setScaleType(ImageView.ScaleType.FIT_XY);
				holder.platformIconView
						.setImageResource(R.drawable.xiangmuxinxi_touziliebiao_phone);
			} else {
				holder.platformIconView.setVisibility(View.VISIBLE);
				holder.platformIconView
						.setImageResource(R.drawable.xiangmuxinxi_touziliebiao_pc);
			}
			holder.timeView.setText(item.id);
			holder.personView.setText(item.number);
			holder.moneyView.setText("￥" + item.name);
		}

		return convertView;
	}

	private View getInvestmentView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, layoutId, null);
		}
		InvestmentItem item = investItems.get(position);
		String[] values = { item.getBorrowId(), item.getUserName(), item.getInvestorInterest(),
				item.getTimes(), item.getInvestTime(), item.getInvestorCapital(),
				item.getReceiveCapital(), item.getReceiveInterest() };
		// The loop stops at the shorter of viewIds and the eight values. Five ids fill borrow id
		// through invest time, and ids beyond the eighth are ignored.
		for (int i = 0; i < viewIds.length && i < values.length; i++) {
			((TextView) convertView.findViewById(viewIds[i])).setText(values[i]);
		}
		return convertView;
	}

	static class InvestmentViewHolder {
		TextView timeView;
		TextView personView;
		TextView moneyView;
		ImageView platformIconView;

		public InvestmentViewHolder(View convertView) {
			this.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			this.personView = (TextView) convertView
					.findViewById(R.id.tv_person);
			this.moneyView = (TextView) convertView.findViewById(R.id.tv_money);
			this.platformIconView = (ImageView) convertView
					.findViewById(R.id.pintai);
		}

		/**
		 * Builds the holder once per inflated row and stores it as the view's tag, so later binds
		 * of a recycled row reuse it.
		 */
		public static InvestmentViewHolder from(View convertView) {
			InvestmentViewHolder holder = (InvestmentViewHolder) convertView
					.getTag();
			if (holder == null) {
				holder = new InvestmentViewHolder(convertView);
				convertView.setTag(holder);
			}
			return holder;
		}
	}
}
