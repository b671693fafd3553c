/*
 * Shows a paged list of the user's investments inside a pull-to-refresh view. onCreateView
 * inflates the layout and calls initViews, which builds the adapter over investList, wires the
 * pull listeners and requests page 1. loadPage posts uid and nowpage and hands the reply to
 * InvestmentListCallback, which calls parseInvestList. That method appends rows, updates hasMore
 * and posts ListRefreshRunnable to redraw. pageNo, hasMore and investList are package-visible
 * because the listener and callback classes read and change them directly.
 */
package com.bravario.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.fragment.AbFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.view.pullview.AbPullToRefreshView;
import com.bravario.adapter.InvestmentListAdapter;
import com.bravario.bean.InvestmentItem;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestmentListFragment extends AbFragment
{
	AbPullToRefreshView pullToRefreshView;
	ImageView headerImage;
	FrameLayout loadingLayout;
	/**
	 * Last requested page, counted from 1; the footer listener increments it and the header
	 * listener resets it to 1.
	 */
	int pageNo;
	private View rootView;
	/**
	 * True after any non-empty page and false after an empty one. It starts false, so a pull-up
	 * before the first reply shows the no-more toast.
	 */
	boolean hasMore;
	/**
	 * Null until initViews creates it, so parseInvestList and the header listener rely on
	 * onCreateView having run.
	 */
	List<InvestmentItem> investList;
	private ListView listView;
	InvestmentListAdapter adapter;
	private AbHttpUtil httpClient;
	/**
	 * Holds only the last parsed row; each item is added to investList as soon as it is built.
	 */
	private InvestmentItem currentItem;

	public InvestmentListFragment()
	{
		pageNo = 1;
		rootView = null;
		hasMore = false;
		investList = null;
		listView = null;
		adapter = null;
		httpClient = null;
		currentItem = null;
	}

	/**
	 * Shows the loading layout, then posts the saved UserID and the page number as a string, for
	 * example "3" for the third page. The callback hides the layout again in onFinish.
	 */
	void loadPage(final String page)
	{
		loadingLayout.setVisibility(View.VISIBLE);
		AbRequestParams params = new AbRequestParams();
		params.put("uid", PreferenceUtil.readUserValue(getActivity(), "UserID"));
		params.put("nowpage", page);
		httpClient.post("http://m.lending-app.example/gamemember/InvestmentDetails", params, new InvestmentListCallback(InvestmentListFragment.this));
	}

	/**
	 * Appends every entry of data.recycle to investList as an InvestmentItem built from eleven
	 * string fields in a fixed order. Any non-empty page sets hasMore, even a short one, so paging
	 * stops only after an empty reply.
	 */
	final void parseInvestList(String content)
	{
		try
		{
			JSONArray jsonarray = (new JSONObject(content)).getJSONObject("data").getJSONArray("recycle");
			if (jsonarray.length() > 0)
			{
				for (int i = 0; i < jsonarray.length(); i++)
				{
					JSONObject jsonobject = jsonarray.getJSONObject(i);
					String borrowId = jsonobject.getString("borrow_id");
					String userName = jsonobject.getString("user_name");
					String investorInterest = jsonobject.getString("investor_interest");
					String times = jsonobject.getString("times");
					String investTime = jsonobject.getString("invest_time");
					String investorCapital = jsonobject.getString("investor_capital");
					String receiveCapital = jsonobject.getString("receive_capital");
					String receiveInterest = jsonobject.getString("receive_interest");
					String borrowInterestRate = jsonobject.getString("borrow_interest_rate");
					String back = jsonobject.getString("back");
					String total = jsonobject.getString("total");
					currentItem = new InvestmentItem(borrowId, userName, investorInterest, times, investTime, investorCapital, receiveCapital, receiveInterest, borrowInterestRate, back, total);
					investList.add(currentItem);
				}

				hasMore = true;
			} else
			{
				hasMore = false;
				// headerImage is shown only when nothing has loaded at all; an empty later page
				// keeps the rows already shown.
				if (investList.size() == 0)
				{
					headerImage.setVisibility(View.VISIBLE);
				}
			}
			// The adapter notification is posted to the UI thread through ListRefreshRunnable,
			// which also hides the loading layout.
			getActivity().runOnUiThread(new ListRefreshRunnable(this));
		}
		catch (Exception exception)
		{
			// Malformed JSON or a missing field ends parsing quietly. Rows added before the throw
			// stay in investList, but no refresh is posted.
			return;
		}
	}

	private void setListeners()
	{
		pullToRefreshView.setOnHeaderRefreshListener(new InvestmentHeaderRefreshListener(InvestmentListFragment.this));
		pullToRefreshView.setOnFooterLoadListener(new InvestmentFooterLoadListener(this));
	}

	private void initViews()
	{
		pullToRefreshView = (AbPullToRefreshView)rootView.findViewById(R.id.mAbPullToRefreshView);
		listView = (ListView)pullToRefreshView.findViewById(R.id.listview);
		listView.setDividerHeight(22);
		listView.setDivider(new ColorDrawable(Color.LTGRAY));
		// Looks up headerImage again under a different id, replacing the view assigned in
		// onCreateView.
		headerImage = (ImageView)rootView.findViewById(R.id.zaitou_iv);
        httpClient = AbHttpUtil.getInstance(getActivity());
        httpClient.setTimeout(10000);
		// The list must exist before the adapter is built, because the adapter is given this same
		// list and shows the rows parseInvestList later adds to it.
		investList = new ArrayList<>();
		adapter = new InvestmentListAdapter(getActivity(),
		investList, R.layout.act_account_tzgl_item1, new String[] {
		"borrow_id", "user_name", "investor_interest", "times", "invest_time", "investor_capital", "receive_capital", "receive_interest", "borrow_interest_rate", "back", 
		"total"
		}, new int[] {
		R.id.id_touzidebiao_tlyt_trow1_tv2, R.id.id_touzidebiao_tlyt_trow1_tv4, R.id.id_touzidebiao_tlyt_trow2_tv2, R.id.id_touzidebiao_tlyt_trow2_tv4, R.id.id_touzidebiao_tlyt_trow3_tv2, R.id.id_touzidebiao_tlyt_trow3_tv4, R.id.id_touzidebiao_tlyt_trow4_tv2, R.id.id_touzidebiao_tlyt_trow4_tv4
		});
		listView.setAdapter(adapter);
		// Listeners are attached before the first load, then page 1 is requested.
		setListeners();
		pageNo=1;
		loadPage((new StringBuilder(String.valueOf(pageNo))).toString());
	}

	public void onPause()
	{
		super.onPause();
	}

	public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
	{
		// The loading layout is looked up before initViews, because the loadPage call at the end
		// of initViews makes it visible.
		rootView = layoutinflater.inflate(R.layout.frg_projectinfo_pager4, viewgroup, false);
		loadingLayout = (FrameLayout)rootView.findViewById(R.id.frame);
		headerImage = (ImageView)rootView.findViewById(R.id.iv);
		initViews();
		return rootView;
	}
}
