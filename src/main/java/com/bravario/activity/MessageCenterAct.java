/*
 * Shows the user's message list with pull-to-refresh and load-more, and deletes one message or all
 * of them on the server. onCreate gets the shared HTTP client, sends the request for page 1 and
 * then builds the views. The adapter is given the messages list. Separate listener and handler
 * classes receive this activity to react to scrolling, refresh, load-more, item clicks and server
 * responses. Page numbers go to the server as strings in the "nowpage" field.
 */
package com.bravario.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.adapter.MessageListAdapter;
import com.bravario.bean.LoanBean;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.wedget.CustomDialog;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterAct extends AbActivity implements View.OnClickListener {
	private ImageView backButton;
	ImageView icon;
	CustomDialog loadingDialog;

	AbPullToRefreshView refreshView;
	private ListView listView;

	Context context;

	MessageListAdapter adapter;
	TextView removeButton;

	/**
	 * Shared client from AbHttpUtil.getInstance. Requests made through it time out after 10000 ms.
	 */
	private AbHttpUtil httpClient = null;
	/**
	 * Page counter starting at 1. This class reads it only for the first request in onCreate.
	 */
	int page = 1;
	List<LoanBean> messages = new ArrayList<LoanBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_more_message_center_detail);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		context = this;
		loadingDialog = DialogUtil.createLoadingDialog(this);

		// 初始化httpClient
		httpClient = AbHttpUtil.getInstance(this);

		// 设置超时
		httpClient.setTimeout(10000);

		// Sent before initViews, so the request is already in flight while the list and adapter
		// are being built.
		loadMessages(page + "");

		initViews();
	}

	/**
	 * Starts false, and nothing in this class changes it.
	 */
	boolean hasMore = false;

	private void initViews() {
		backButton = (ImageView) this
				.findViewById(R.id.id_message_center_back);
		backButton.setOnClickListener(this);
		icon = (ImageView) this.findViewById(R.id.iv);

		removeButton = (TextView) this
				.findViewById(R.id.id_message_center_title_remove_tv);
		removeButton.setOnClickListener(this);

		refreshView = (AbPullToRefreshView) findViewById(R.id.infoCenter_refreshview);
		listView = (ListView) refreshView.findViewById(R.id.infoCenter_listview);
		adapter = new MessageListAdapter(context, messages);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);

		// 设置滑动监听
		listView.setOnScrollListener(new MessageCenterScrollListener(this));

		adapter.setOnItemClickListener(new MessageCenterSwipeDeleteListener(
				this));
		refreshView
				.setOnHeaderRefreshListener(new MessageCenterRefreshListener(
						this));
		refreshView.setOnFooterLoadListener(new MessageCenterLoadMoreListener(
				this));
	}

	/**
	 * Deletes one message by its id. It shares the msg_del endpoint with clearMessage, which sends
	 * the user id instead.
	 */
	protected void deleteMessage(String id) {
		AbRequestParams params = new AbRequestParams();
		params.put("id", id);
		httpClient.post("http://m.loanapp.example/gamemember/msg_del", params,
				new MessageCenterDeleteHandler(this));
	}

	/**
	 * Posts the stored UserID with the requested page number. MessageCenterLoadHandler receives
	 * the response.
	 */
	final void loadMessages(String page) {
		AbRequestParams params = new AbRequestParams();
		params.put("uid", PreferenceUtil.getLcdUser(mContext,
				"UserID"));
		params.put("nowpage", page);
		httpClient.post("http://m.loanapp.example/gamemember/msg", params, new MessageCenterLoadHandler(
				this));
	}

	/**
	 * 显示删除所有消息的对话框
	 */
	private void showDeleteDialog() {
		// Builds the confirm-all dialog from dialog_delete. The cancel and confirm listeners each
		// receive the dialog instance along with this activity.
		View v = View.inflate(context, R.layout.dialog_delete, null);
		final CustomDialog customDialog = new CustomDialog(context, 300, 120, v,
				R.style.mystyle);
		TextView titleTextView = (TextView) v.findViewById(R.id.delete_title);
		Button cancelBtn = (Button) v.findViewById(R.id.delete_cancel_btn);
		Button confirmBtn = (Button) v.findViewById(R.id.delete_confirm_btn);
		titleTextView.setText("您确认删除全部消息吗？");
		cancelBtn.setOnClickListener(new MessageCenterDialogCancelListener(this,
				customDialog));
		confirmBtn.setOnClickListener(new MessageCenterDialogConfirmListener(this,
				customDialog));
		customDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_message_center_back:
			finish();
			break;
		case R.id.id_message_center_title_remove_tv:
			showDeleteDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * Clears every message by posting only uid to msg_del. It fetches the client again with the
	 * same 10000 ms timeout and hands the dialog to MessageCenterClearHandler with the result.
	 */
	void clearMessage(final CustomDialog cd) {
		// 初始化httpClient
		httpClient = AbHttpUtil.getInstance(this);

		// 设置超时
		httpClient.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		params.put("uid", PreferenceUtil.getLcdUser(mContext,
				"UserID"));
		httpClient.post("http://m.loanapp.example/gamemember/msg_del", params,
				new MessageCenterClearHandler(this, cd));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
		// Dismisses the loading dialog only when the activity is really finishing, not when it is
		// destroyed for a configuration change.
		if (isFinishing()) {
			loadingDialog.dismiss();
		}
	}

}
