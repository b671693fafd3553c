/*
 * Renders financing items as list rows, reusing row views through a holder cached in each view's
 * tag. The constructor keeps the given list itself, so the caller changes rows by editing that
 * list and calling notifyDataSetChanged. Each row shows name, rate, amount and duration, plus
 * either a round progress bar or a state image chosen by borrow status.
 */
package com.bravario.activity.newproperty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.RongZiItem;
import com.bravario.global.MyApplication;
import com.bravario.util.NumberFormatUtil;
import com.bravario.wedget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class RongZiListAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this with its argument, so this empty list only exists until then.
	 */
	List<RongZiItem> items = new ArrayList<RongZiItem>();

	public RongZiListAdapter(List<RongZiItem> items) {
		this.items = items;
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
		// Row ids are positions, so an id follows the slot, not the item, when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is given, using the application context and
		// no parent.
		if (convertView == null) {
			convertView = View.inflate(MyApplication.getInstance()
					.getApplicationContext(), R.layout.frg_rongzi_item_lc_new,
					null);
		}
		RongZiViewHolder holder = RongZiViewHolder.getHolder(convertView);
		RongZiItem item = items.get(position);
		// A non-empty password shows the yue icon; the else branch hides it again on a recycled
		// row that showed it.
		if (!item.getPassword().equals("")) {
			holder.yueIcon.setVisibility(View.VISIBLE);
		} else {
			holder.yueIcon.setVisibility(View.GONE);
		}
		holder.titleText.setText(item.getBorrowName());
		holder.rateText.setText(item.getInterestRate());
		// borrowMoney must parse as a number. For example, "250000" becomes 250000.0, is divided
		// to 25.0, and is passed to formatMoney as "25.0".
		Double money = Double.parseDouble(item.getBorrowMoney());
		// amount shown in units of ten thousand
		holder.amountText.setText(NumberFormatUtil.formatMoney(money / 10000
				+ ""));
		holder.durationText.setText("期限" + item.getBorrowDuration() + "个月");
		// Status "2" shows the progress ring with the progress string parsed as an integer, so
		// "35" gives 35, and hides the state image. Statuses "4", "6" and "7" instead show their
		// image and hide the ring.
		if (item.getBorrowStatus().equals("2")) {
			holder.progressBar.setProgress(Integer.parseInt(item.getProgress()));
			holder.progressText.setText(item.getProgress());
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.stateIcon.setVisibility(View.GONE);

		} else if (item.getBorrowStatus().equals("4")) {
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon
					.setImageResource(R.drawable.licai_rongzizulin_yimane);
			holder.progressLayout.setVisibility(View.GONE);
		} else if (item.getBorrowStatus().equals("6")) {
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon
					.setImageResource(R.drawable.licai_rongzizulin_shouyizhong);
			holder.progressLayout.setVisibility(View.GONE);
		} else if (item.getBorrowStatus().equals("7")) {
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.stateIcon
					.setImageResource(R.drawable.licai_zhaiquanzhuanrang_wancheng);
			holder.progressLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Holds a row's child views so findViewById runs once per inflated row rather than on every
	 * bind.
	 */
	static class RongZiViewHolder {
		TextView titleText;
		TextView rateText;
		TextView amountText;
		TextView durationText;
		TextView progressText;
		ImageView stateIcon;
		RoundProgressBar progressBar;
		ImageView yueIcon;
		RelativeLayout progressLayout;

		public RongZiViewHolder(View rootView) {
			titleText = (TextView) rootView
					.findViewById(R.id.new_rongzi_title);
			rateText = (TextView) rootView.findViewById(R.id.new_rongzi_rate);
			amountText = (TextView) rootView
					.findViewById(R.id.new_rongzi_guimo);
			durationText = (TextView) rootView
					.findViewById(R.id.new_rongzi_duration);
			progressText = (TextView) rootView
					.findViewById(R.id.new_rongzi_progress);
			progressBar = (RoundProgressBar) rootView
					.findViewById(R.id.new_rongzi_mRoundProgressBar);
			stateIcon = (ImageView) rootView
					.findViewById(R.id.new_rongzi_state_icon);
			yueIcon = (ImageView) rootView.findViewById(R.id.new_rongzi_yue);
			progressLayout = (RelativeLayout) rootView
					.findViewById(R.id.rl_new_rongzi_progress);

		}

		/**
		 * Returns the holder cached in the view's tag, creating and attaching one on first use;
		 * these row views rely on their tag holding only this holder.
		 */
		public static RongZiViewHolder getHolder(View rootView) {
			RongZiViewHolder holder = (RongZiViewHolder) rootView.getTag();
			if (holder == null) {
				holder = new RongZiViewHolder(rootView);
				rootView.setTag(holder);
			}
			return holder;
		}
	}
}
