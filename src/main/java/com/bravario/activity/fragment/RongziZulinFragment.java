/*
 * Shows four text sections for the item whose id is saved under "RZID". onCreateView inflates the
 * layout, finds the views, then posts the id and lets RongziCallback fill them.
 */
package com.bravario.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class RongziZulinFragment extends com.ab.fragment.AbFragment {
	private View rootView;
	FrameLayout frame;
	List<String> detailItems = new ArrayList<String>();
	private com.ab.http.AbHttpUtil httpClient = null;
	private String rzId;
	/**
	 * RongziCallback fills these from the "information", "assess", "fengkong" and "jiekuan_speak"
	 * keys, in that order.
	 */
	TextView jjDetailView, pingguDetailView, fxkzDetailView, ssDetailView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frg_rongzi_zulin, container, false);
		frame = (FrameLayout)rootView.findViewById(R.id.rongzi_zulin_frame);
		rzId = PreferenceUtil.getLcdUser(getActivity(), "RZID");
		// bindViews must run before loadRongzi so that the four TextViews are set when
		// RongziCallback writes into them.
		bindViews();
		loadRongzi();
		return rootView;
	}
	
	private void loadRongzi(){
		// frame stays visible during the request; RongziCallback hides it after parsing, on a
		// parse failure and in onFinish.
		frame.setVisibility(View.VISIBLE);
		httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("id", rzId);
		httpClient.post("http://m.lendingapp.example/gameinvest/rongzix", params, new RongziCallback(this));
	}
	
	private void bindViews(){
		jjDetailView = (TextView)rootView.findViewById(R.id.tv_jjdetail);
		pingguDetailView = (TextView)rootView.findViewById(R.id.tv_pinggudetail);
		fxkzDetailView = (TextView)rootView.findViewById(R.id.tv_fxkzdetail);
		ssDetailView = (TextView)rootView.findViewById(R.id.tv_ssdetail);
	}
}
