/*
 * Binds a list of DiyaBorrowInfo to rows of frg_diya_item_lc_new. Each row's ViewHolder is cached
 * in the row view's tag, so a recycled row skips the findViewById lookups. A row shows title,
 * rate, amount in units of ten thousand and term in months, then either a round progress bar or a
 * status icon, chosen by the status string.
 */
package com.bravario.activity.newproperty;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.DiyaBorrowInfo;
import com.bravario.global.MyApplication;
import com.bravario.util.NumberFormatUtil;
import com.bravario.wedget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MortgageListAdapter extends BaseAdapter {
    /**
     * The constructor replaces this with the caller's own list reference, so the caller's later
     * edits show after notifyDataSetChanged.
     */
    List<DiyaBorrowInfo> items = new ArrayList<DiyaBorrowInfo>();

	public MortgageListAdapter(List<DiyaBorrowInfo> items) {
		this.items = items;
	}
    
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	static class ViewHolder {
		RelativeLayout progressLayout;
		TextView title;
		TextView rate;
		TextView scale;
		TextView duration;
		TextView progressText;
		RoundProgressBar progressBar;
		ImageView stateIcon;
		ImageView yueIcon;
		
		public ViewHolder(View view) {
			this.title = (TextView) view.findViewById(R.id.new_diya_title);
			this.rate = (TextView) view.findViewById(R.id.new_diya_rate);
			this.scale = (TextView) view.findViewById(R.id.new_diya_guimo);
			this.duration = (TextView) view.findViewById(R.id.new_diya_duration);
			this.progressText = (TextView) view.findViewById(R.id.new_diya_progress);
			this.progressBar = (RoundProgressBar) view.findViewById(R.id.new_diya_mRoundProgressBar);
			this.stateIcon = (ImageView) view.findViewById(R.id.new_diya_state_icon);
			this.yueIcon = (ImageView) view.findViewById(R.id.new_diay_yue);
			this.progressLayout = (RelativeLayout) view.findViewById(R.id.rl_new_progress);
		}
		
		/**
		 * Returns the holder already stored in the view's tag, or builds one and stores it on a
		 * view's first use.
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
	
	
	/**
	 * Overwritten on every getView call and only read within that call.
	 */
	private ViewHolder holder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(MyApplication.getInstance().getApplicationContext(), 
					R.layout.frg_diya_item_lc_new, null);
		}
		
		holder = ViewHolder.from(convertView);
		DiyaBorrowInfo item = this.items.get(position);
		
		// A non-empty yue value shows the icon; getYue must not return null.
		if (!item.getYue().equals("")) {
			holder.yueIcon.setVisibility(View.VISIBLE);
		} else {
			holder.yueIcon.setVisibility(View.GONE);
		}
		
		holder.title.setText(item.getTitle());
		holder.rate.setText(item.getRate());
		// Example: amount "1500000" becomes 150.0 before NumberFormatUtil formats it; a
		// non-numeric amount throws NumberFormatException.
		double amountInTenThousands = Double.parseDouble(item.getAmount()) / 10000;
		holder.scale.setText(NumberFormatUtil.formatMoney(new StringBuilder().append(amountInTenThousands).toString()));
		holder.duration.setText("期限" + item.getDuration() + "个月");
		
		// 按状态显示进度或状态图标
		if (item.getStatus().equals("2")) {
			// Status "2" shows progress: "85" sets the bar to 85 and the text to "85"; the value
			// must parse as an int.
			holder.progressBar.setProgress(Integer.parseInt(item.getProgress()));
			holder.progressText.setText(item.getProgress());
			holder.progressLayout.setVisibility(View.VISIBLE);
			holder.stateIcon.setVisibility(View.GONE);
		} else if (item.getStatus().equals("4")) {
			// Statuses "4", "6" and "7" differ only in the icon drawn; each hides the progress
			// layout.
			holder.stateIcon.setImageResource(R.drawable.licai_rongzizulin_yimane);
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.progressLayout.setVisibility(View.GONE);
		} else if (item.getStatus().equals("6")) {
			holder.stateIcon.setImageResource(R.drawable.licai_rongzizulin_shouyizhong);
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.progressLayout.setVisibility(View.GONE);
		} else if (item.getStatus().equals("7")) {
			holder.stateIcon.setImageResource(R.drawable.licai_zhaiquanzhuanrang_wancheng);
			holder.stateIcon.setVisibility(View.VISIBLE);
			holder.progressLayout.setVisibility(View.GONE);
		}
		
		return convertView;
	}
}
