/*
 * Shows a paged list of reward records. onCreate posts a request for the current page, keyed by
 * the stored user ID, and wires a pull-to-refresh list whose adapter is built around items. The
 * response handler and the two pull listeners all receive this activity. They share its
 * package-visible fields: items, adapter, refreshView, page and hasMore. The back view finishes
 * the screen.
 */
package com.bravario.activity.property;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.activity.R;
import com.bravario.adapter.RewardListAdapter;
import com.bravario.bean.ItemBean;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays cash/reward detail information.
 */
public class AwarInfodAct extends Activity implements View.OnClickListener {
	private ListView listView;
	/**
	 * Starts empty. initViews constructs the adapter around this list.
	 */
	List<ItemBean> items = new ArrayList<ItemBean>();
	RewardListAdapter adapter;
	Context context;
	AbPullToRefreshView refreshView;
	/** HTTP client */
	private com.ab.http.AbHttpUtil httpClient = null;
	/**
	 * Starts at 1 and is turned into text when passed to loadPage, as in onCreate's first request.
	 */
	int page = 1;
	boolean hasMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_invitation_friends_jiangli);
		context = this;
		// Runs before initViews, so the request is already sent when the list view and adapter are
		// created.
		loadPage(page + "");
		initViews();
	}

	private void initViews() {
		refreshView = (AbPullToRefreshView) findViewById(R.id.friend_pulltorefreshview);
		listView = (ListView) refreshView.findViewById(R.id.friend_listview);
		adapter = new RewardListAdapter(context, items);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		refreshView.setOnHeaderRefreshListener(new PullDownRefreshListener(this));
		refreshView.setOnFooterLoadListener(new PullUpLoadListener(this));
		findViewById(R.id.friend_jiangli_back).setOnClickListener(this);
	}

	/**
	 * Requests reward info for the given page from the server.
	 * @param page the page number ("nowpage") to request
	 */
	final void loadPage(String page) {
		// Create an HttpClient instance
		this.httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		this.httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(this.context, "UserID"));
		// Trimmed so whitespace around the page text is not sent. The page argument must not be
		// null, since trim is called on it.
		params.put("nowpage", page.trim());
		this.httpClient.post(
				"http://m.lending.example/gamemember/yqjl",
				params,
				new AwardInfoResponseHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.friend_jiangli_back:
				finish();
				break;
		}
	}
}
