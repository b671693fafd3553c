package com.bravario.activity.newproperty;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.b.a.c.b.c_2;
import com.bravario.activity.R;
import com.bravario.bean.TransferItem;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment listing transfer items with pull-to-refresh paging. The adapter renders this same items
 * list, so rows are changed in place and then the adapter is notified.
 */
public class TransferListFragment extends com.ab.fragment.AbFragment {
	private View rootView = null;

	List<TransferItem> items = null;
	

	private ListView listView = null;

	int pageNo = 1;
	String keyword = "";

	private TransferListAdapter adapter = null;

	private com.ab.http.AbHttpUtil httpClient = null;
	private TransferItem currentItem = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_zhaiquan_new, container, false);
		// Must exist before initView, because the adapter is built around this exact list instance
		// and keeps no copy.
		items = new ArrayList<TransferItem>();
		// initView runs before loadData because the response handler uses refreshView and the
		// adapter.
		initView();
		loadData();
		return rootView;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void loadData() {
		// Pages start at 1 and are sent as decimal strings.
		requestList(formatPage(pageNo), keyword);
	}

	
	AbPullToRefreshView refreshView;
	
	private void initView() {
		refreshView = (AbPullToRefreshView) rootView.findViewById(R.id.mAbPullToRefreshView);
		listView = (ListView) refreshView.findViewById(R.id.listview);
		listView.setDivider(new ColorDrawable(0xffcccccc));
		adapter = new TransferListAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		
		this.setRefreshListeners();
		this.setItemClickListener();
	}

	private void setItemClickListener() {
		this.listView.setOnItemClickListener(new TransferItemClickListener(this));
	}


	final void requestList(String page, String keyword) {
		com.b.a.a_2 client = new com.b.a.a_2();
		com.b.a.c.d params = new com.b.a.c.d();
		params.a("nowpagea", page);
		// The response body goes to TransferListCallback, which passes it to parseResponse.
		client.a(c_2.a_2.POST, "https://m.lending.example/gameinvest/transfer", params, new TransferListCallback(this));
	}
	
	String totalCount = "0";
	
	/**
	 * Parses one page. After a header refresh the list is replaced; otherwise rows are appended.
	 * Any exception, such as a missing key in one row, is caught here, and rows added before it
	 * stay in the list; the pull ends and the adapter is notified either way.
	 */
	void parseResponse(String response) {
		try {
			// Clearing waits until the response arrives, so old rows stay visible while the
			// request runs.
			if (isRefreshing) {
				items.clear();
			}
			JSONObject json = new JSONObject(response);
			JSONArray array = json.getJSONArray("data");
			// The footer listener parses this value and compares the next page number against it;
			// it is "0" until a page has been parsed.
			totalCount = json.getString("count");
			if (array.length() > 0) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					String transferPrice = obj.getString("transfer_price");
					String status = obj.getString("status");
					String money = obj.getString("money");
					String totalPeriod = obj.getString("total_period");
					String period = obj.getString("period");
					String valid = obj.getString("valid");
					String debtId = obj.getString("debt_id");
					String investId = obj.getString("invest_id");
					String investorUid = obj.getString("investor_uid");
					String deadline = obj.getString("deadline");
					String id = obj.getString("id");
					String borrowName = obj.getString("borrow_name");
					String borrowInterestRate = obj.getString("borrow_interest_rate");
					String credits = obj.getString("credits");
					String userName = obj.getString("user_name");
					String accounts = obj.getString("accounts");
					String interest = obj.getString("interest");
					
					currentItem = new TransferItem(transferPrice, status, money,
							totalPeriod, period, valid, debtId, investId,
							investorUid, deadline, id, borrowName,
							borrowInterestRate, credits, userName, accounts,interest);
					items.add(currentItem);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Each flag is reset only after its finish call, so the pull view leaves its loading
			// state.
			if (isRefreshing) {
				refreshView.onHeaderRefreshFinish();
				isRefreshing = false;
			}
			if (isLoadingMore) {
				refreshView.onFooterLoadFinish();
				isLoadingMore = false;
			}
			// 如果刷新过一次则重置一次
	        if (!PreferenceUtil.getLcdUser(getActivity(), "NEEDREFRESH").equals("")) {
	        	PreferenceUtil.putLcdUser(getActivity(), "NEEDREFRESH", "");
			}
			this.adapter.notifyDataSetChanged();
		}
	}
	
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	
	private void setRefreshListeners(){
		this.refreshView.setOnHeaderRefreshListener(new TransferHeaderRefreshListener(this));
		this.refreshView.setOnFooterLoadListener(new TransferFooterLoadListener(this));
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		// A non-empty NEEDREFRESH value reloads shown rows from page 1 on start, as a refresh, so
		// parseResponse replaces them; on the first start the load of onCreateView is the reload.
		// parseResponse clears the value after a parse, so later starts keep the current list.
		if (!items.isEmpty() && !PreferenceUtil.getLcdUser(getActivity(), "NEEDREFRESH").equals("")) {
			pageNo = 1;
			isRefreshing = true;
			loadData();
		}
	}
	
	/**
	 * For example, 3 becomes "3".
	 */
	String formatPage(int page) {
		return String.valueOf(page).trim();
	}
}
