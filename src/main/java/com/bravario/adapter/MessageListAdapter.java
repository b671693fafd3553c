/*
 * Binds LoanBean messages to swipeable rows. Each bind attaches two listeners. A
 * MessageSwipeListener keeps openSwipeLayouts in step with rows opening and closing, and closes
 * all open rows when a drag starts. A MessageItemClickListener reports the row's position to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.bravario.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.bean.LoanBean;
import com.bravario.wedget.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseAdapter {

	private List<LoanBean> messages = new ArrayList<LoanBean>();
	private Context context;
	/**
	 * Rows currently open. Only MessageSwipeListener adds or removes entries, and closeAllItems
	 * walks the list.
	 */
	ArrayList<SwipeLayout> openSwipeLayouts = new ArrayList<SwipeLayout>();
	OnItemClickListener itemClickListener;

	public MessageListAdapter(Context context, List<LoanBean> messages) {
		this.context = context;
		this.messages = messages;

	}

	@Override
	public int getCount() {
		return this.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = View.inflate(context, R.layout.act_more_message_center_item,
					null);
		}

		MessageViewHolder holder = MessageViewHolder.from(view);

		LoanBean bean = messages.get(position);

		holder.titleView.setText(bean.remark);
		holder.contentView.setText(bean.status);

		((SwipeLayout) view).setOnDragStateChangeListener(new MessageSwipeListener(this));

		// Both listeners are replaced on every bind, recycled rows included, so a delete tap
		// reports this position and not the row's earlier one. The root of the row layout must be
		// a SwipeLayout for the cast above to succeed.
		holder.deleteView.setOnClickListener(new MessageItemClickListener(this, position));

		return view;

	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}

	/**
	 * Called from MessageSwipeListener.onStartDrag, and calls close(true) on every layout recorded
	 * as open.
	 */
	public void closeAllItems() {
		for (SwipeLayout layout : openSwipeLayouts) {
			layout.close(true);
		}
	}

	static class MessageViewHolder {
		TextView titleView;
		TextView contentView;
		TextView deleteView;
		ImageView iconView;

		public MessageViewHolder(View view) {
			this.titleView = (TextView) view.findViewById(R.id.yue);
			this.deleteView = (TextView) view.findViewById(R.id.message_delete);
			this.contentView = (TextView) view.findViewById(R.id.message_neirong);
			this.iconView = (ImageView) view.findViewById(R.id.info_center_icon);
		}

		/**
		 * Builds the holder once per inflated row and keeps it as the view's tag, so recycled rows
		 * reuse it.
		 */
		public static MessageViewHolder from(View view) {
			MessageViewHolder holder = (MessageViewHolder) view.getTag();
			if (holder == null) {
				holder = new MessageViewHolder(view);
				view.setTag(holder);
			}

			return holder;
		}

	}
}
