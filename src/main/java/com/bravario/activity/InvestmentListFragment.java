package com.bravario.activity;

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
	int pageNo;
	private View rootView;
	boolean hasMore;
	List<InvestmentItem> investList;
	private ListView listView;
	InvestmentListAdapter adapter;
	private AbHttpUtil httpClient;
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

	void loadPage(final String page)
	{
		loadingLayout.setVisibility(View.VISIBLE);
		AbRequestParams j1 = new AbRequestParams();
		j1.put("uid", PreferenceUtil.readUserValue(getActivity(), "UserID"));
		j1.put("nowpage", page);
		httpClient.post("http://m.lending-app.example/gamemember/InvestmentDetails", j1, new InvestmentListCallback(InvestmentListFragment.this));
	}

	final void parseInvestList(String s)
	{
		try
		{
			JSONArray jsonarray = (new JSONObject(s)).getJSONObject("data").getJSONArray("recycle");
			if (jsonarray.length() > 0)
			{
				for (int i = 0; i < jsonarray.length(); i++)
				{
					JSONObject jsonobject = jsonarray.getJSONObject(i);
					String s1 = jsonobject.getString("borrow_id");
					String s2 = jsonobject.getString("user_name");
					String s3 = jsonobject.getString("investor_interest");
					String s4 = jsonobject.getString("times");
					String s5 = jsonobject.getString("invest_time");
					String s6 = jsonobject.getString("investor_capital");
					String s7 = jsonobject.getString("receive_capital");
					String s8 = jsonobject.getString("receive_interest");
					String s9 = jsonobject.getString("borrow_interest_rate");
					String s10 = jsonobject.getString("back");
					String s11 = jsonobject.getString("total");
					currentItem = new InvestmentItem(s1, s2, s3, s4, s5, s6, s7, s8, s9, s10, s11);
					investList.add(currentItem);
				}

				hasMore = true;
			} else
			{
				hasMore = false;
				if (investList.size() == 0)
				{
					headerImage.setVisibility(View.VISIBLE);
				}
			}
			getActivity().runOnUiThread(new ListRefreshRunnable(this));
		}
		catch (Exception exception)
		{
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
		listView.setDivider(new ColorDrawable(-3355444));
		headerImage = (ImageView)rootView.findViewById(R.id.zaitou_iv);
        httpClient = AbHttpUtil.getInstance(getActivity());
        httpClient.setTimeout('\u2710');
		investList = new ArrayList<>();
		adapter = new InvestmentListAdapter(getActivity(),
		investList, R.layout.act_account_tzgl_item1, new String[] {
		"borrow_id", "user_name", "investor_interest", "times", "invest_time", "investor_capital", "receive_capital", "receive_interest", "borrow_interest_rate", "back", 
		"total"
		}, new int[] {
		R.id.id_touzidebiao_tlyt_trow1_tv2, R.id.id_touzidebiao_tlyt_trow1_tv4, R.id.id_touzidebiao_tlyt_trow2_tv2, R.id.id_touzidebiao_tlyt_trow2_tv4, R.id.id_touzidebiao_tlyt_trow3_tv2, R.id.id_touzidebiao_tlyt_trow3_tv4, R.id.id_touzidebiao_tlyt_trow4_tv2, R.id.id_touzidebiao_tlyt_trow4_tv4
		});
		listView.setAdapter(adapter);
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
		rootView = layoutinflater.inflate(R.layout.frg_projectinfo_pager4, viewgroup, false);
		loadingLayout = (FrameLayout)rootView.findViewById(R.id.frame);
		headerImage = (ImageView)rootView.findViewById(R.id.iv);
		initViews();
		return rootView;
	}
}
