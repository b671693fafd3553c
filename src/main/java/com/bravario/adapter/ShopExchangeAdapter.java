/*
 * Lists points-exchange records as DetailBean rows, each with an icon, four text fields and a
 * status, using a holder cached in each row's tag. The bean fields are repurposed: id fills the
 * name view, amount the count, type the time, date the points, remark the status flag and name the
 * image address.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bravario.activity.R;
import com.bravario.bean.DetailBean;
import com.bravario.image.ImageOptions;
import com.bravario.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换列表适配器
 */
public class ShopExchangeAdapter extends BaseAdapter {

	List<DetailBean> items = new ArrayList<DetailBean>();
	Context context;

	public ShopExchangeAdapter(Context context, List<DetailBean> list) {
		super();
		this.items = list;
		this.context = context;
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
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.act_account_shop_item, null);
		}

		ShopViewHolder holder = ShopViewHolder.from(convertView);

		DetailBean item = this.items.get(position);

		holder.nameView.setText(item.id);

		holder.countView.setText(item.amount);
		holder.timeView.setText(item.type);
		holder.pointsView.setText(item.date);
		LogUtil.log("PIC", item.remark);
		// Only the exact string "1" counts as success. Any other value, such as "01" or "true",
		// shows the under-review text, and a null remark throws.
		if (item.remark.equals("1")) {
			holder.statusView.setText("成功");
		}else {
			holder.statusView.setText("审核中");
		}
		

		ImageLoader.getInstance().displayImage(
				"http://" + item.name, holder.iconView,
				ImageOptions.cachedOptions);

		return convertView;
	}

	static class ShopViewHolder {
		TextView nameView;
		TextView countView;
		TextView timeView;
		TextView pointsView;
		TextView statusView;
		ImageView iconView;

		public ShopViewHolder(View convertView) {
			this.nameView = (TextView) convertView
					.findViewById(R.id.account_shop_dhjl_namedetail1);
			this.countView = (TextView) convertView
					.findViewById(R.id.account_shop_dhjl_count2);
			this.timeView = (TextView) convertView
					.findViewById(R.id.account_shop_dhjl_time3);
			this.pointsView = (TextView) convertView
					.findViewById(R.id.account_shop_dhjl_jifen4);
			this.statusView = (TextView) convertView.findViewById(R.id.jfdh_staus);
			this.iconView = (ImageView) convertView.findViewById(R.id.jfdh_icon);
		}

		/**
		 * Builds the holder once per inflated row and keeps it as the view's tag; a tag of any
		 * other type would fail the cast.
		 */
		public static ShopViewHolder from(View convertView) {
			ShopViewHolder holder = (ShopViewHolder) convertView.getTag();
			if (holder == null) {
				holder = new ShopViewHolder(convertView);
				convertView.setTag(holder);
			}
			return holder;
		}
	}
}
