/*
 * Binds TransferItem rows and also holds the state a buy needs: the hosting activity, one loading
 * dialog created in the constructor, and the balance and status fields that CheckAccountCallback
 * fills. Each bound row gets a buy-icon listener for its own item, and loadDetail posts the stored
 * user id with a CheckAccountCallback to handle the reply.
 */
package com.bravario.activity.newproperty;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.TransferItem;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class TransferListAdapter extends BaseAdapter {
    /**
     * Keeps the fragment's items reference, so the fragment's edits show after
     * notifyDataSetChanged.
     */
    private List<TransferItem> data = new ArrayList<TransferItem>();

    Activity context;
    
    /**
     * Shared with CheckAccountCallback, which shows it when a check starts and dismisses it.
     */
    CustomDialog loadingDialog;

	public TransferListAdapter(Activity context, List<TransferItem> items) {
		this.data = items;
		this.context = context;
		this.loadingDialog = DialogUtil.createLoadingDialog(context);
	}
	
	@Override
	public int getCount() {
		return this.data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return this.data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	
	static class ViewHolder {
		TextView duration;
		TextView title;
		TextView rate;
		TextView scale;
		TextView priceView;
		ImageView stateIcon;
		
		public ViewHolder(View view) {
			this.duration = (TextView) view.findViewById(R.id.new_tranfer_duration);
			this.title = (TextView) view.findViewById(R.id.new_tranfer_title);
			this.rate = (TextView) view.findViewById(R.id.new_tranfer_rate);
			this.scale = (TextView) view.findViewById(R.id.new_tranfer_zhaiquan);
			this.priceView = (TextView) view.findViewById(R.id.new_tranfer_zhuanrang_price);
			this.stateIcon = (ImageView) view.findViewById(R.id.new_tranfer_state_icon);
		}
		
		public static ViewHolder from(View view) {
			ViewHolder holder = (ViewHolder) view.getTag();
			if (holder == null) {
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			return holder;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.frg_transfer_item_lc_new, null);
		}
		
		ViewHolder holder = ViewHolder.from(convertView);
		
		TransferItem item = this.data.get(position);
		
		holder.rate.setText(item.getBorrowInterestRate());
		holder.title.setText(item.getBorrowName());
		holder.priceView.setText(item.getTransferPrice());
		holder.scale.setText(item.getMoney());
		
		// Two-digit periods get two leading spaces: "12" shows "  余期12个月" and "6" shows "余期6个月";
		// the period must parse as an int.
		if (Integer.parseInt(item.getPeriod()) >= 10) {
			holder.duration.setText("  余期" + item.getPeriod() + "个月");
		} else {
			holder.duration.setText("余期" + item.getPeriod() + "个月");
		}
		
		// A new listener is set on every bind, so a recycled row's icon always buys the item now
		// shown in it.
		holder.stateIcon.setOnClickListener(
				new TransferItemBuyClickListener(this, item));
		
		return convertView;
	}
	
	
	/**
	 * Written by CheckAccountCallback on a successful check and null before the first one.
	 */
	String totalAmount;
	String realNameStatus;
	String bankStatus;
	
	
	final void loadDetail(String price, String totalPeriod, String borrowName,
			String money, String period, String borrowRate) {
		com.ab.http.AbHttpUtil client = com.ab.http.AbHttpUtil.getInstance(this.context);
		client.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		// Only the stored UserID is sent; the reply decides which screen opens.
		params.put("id", PreferenceUtil.readLcdUser(this.context, "UserID"));
		client.post("https://m.lending.example/gamemember/indexnew", params,
				new CheckAccountCallback(this, price, totalPeriod, period, borrowName, money, borrowRate));
	}
}
