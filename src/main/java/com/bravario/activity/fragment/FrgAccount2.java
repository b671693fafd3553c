/*
 * Shows the signed-in user's account screen. onCreateView inflates the layout, binds views and
 * click handlers through ButterKnife, prepares a loading dialog and sets up pull-to-refresh. Each
 * onStart reads the user id from preferences and posts an account request, whose
 * AccountInfoCallback receives this fragment. The click handlers read the shared fields
 * realNameStatus, bankCardStatus, realName, totalAmount and networkAvailable to decide which
 * activity to open. Most of them show a toast instead when networkAvailable is false.
 */
package com.bravario.activity.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravario.activity.AccountInformationAct;
import com.bravario.activity.FundsStatisticsAct;
import com.bravario.activity.ImmediatelyInvestmentAct;
import com.bravario.activity.InvitationFriendsAct;
import com.bravario.activity.MessageCenterAct;
import com.bravario.activity.MyRedAct;
import com.bravario.activity.R;
import com.bravario.activity.RealNameAuthenticateAct;
import com.bravario.activity.TixianAct;
import com.bravario.activity.TransactionRecordAct;
import com.bravario.activity.newaccount.NewAddBankCardSecAct;
import com.bravario.activity.newaccount.NewChongZhiAct;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.wedget.CustomDialog;

public class FrgAccount2 extends Fragment {
	private View rootView;
	private Intent intent = null;
	private String userId = null;
	private com.ab.http.AbHttpUtil httpClient = null;
	
	
	/**
	 * totalAmount is passed to the withdrawal screen under the "total_amount" extra.
	 */
	String totalAmount, totalAssets, profitAmount, frozenAmount;
	CustomDialog loadingDialog;

	/**
	 * In the withdraw and recharge handlers, a realNameStatus of "0" sends the user to real-name
	 * authentication and a bankCardStatus of "0" sends them to bank card binding. When
	 * realNameStatus is null, both checks are skipped.
	 */
	String realNameStatus, bankCardStatus, phone, realName;
	@Bind(R.id.new_account_phone1)
	TextView phoneHead;
	
	@Bind(R.id.new_account_phone2)
	TextView phoneMiddle;
	
	@Bind(R.id.new_account_phone3)
	TextView phoneTail;
	
	@Bind(R.id.id_accounts_totalmoney)
	TextView mZczeTv;//账户总资产
	
	@Bind(R.id.account_shouyimoney)
	TextView mZsyTv;//账户总收益
	
	@Bind(R.id.id_accounts_user_money)
	TextView mKyjeTv;//可用金额
	
	SwipeRefreshLayout refreshLayout;
	
	boolean refreshing = false;
	/**
	 * Starts true; while it is false, every click handler except onclickYQ only shows a toast
	 * asking the user to refresh.
	 */
	boolean networkAvailable = true;
	String firstLaunchFlag = "";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.act_accounts_new, container,false);
		// Binding must follow inflate, since FrgAccount2$$ViewBinder looks up every id in rootView
		// and fills the @Bind fields and click listeners.
		ButterKnife.bind(this,rootView);
		loadingDialog = DialogUtil.createLoadingDialog(getActivity());
		initRefreshView();

		return rootView;
	}
	
	private void initRefreshView() {
		refreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.account_mRefreshView);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
				android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		// AccountRefreshListener is given this fragment so that a swipe can act on it.
		refreshLayout.setOnRefreshListener(new AccountRefreshListener(this));
	}
	
	@OnClick(R.id.account_new_tixian)
	void onclickTZ(View view){
		// Checks run in a fixed order and the first match wins: no network gives a toast, then
		// realNameStatus "0" opens RealNameAuthenticateAct, then bankCardStatus "0" opens
		// NewAddBankCardSecAct, and only otherwise does TixianAct open. For example,
		// realNameStatus "1" with bankCardStatus "0" lands on card binding. Both detours carry
		// "isTiXian" set to true.
		if(!networkAvailable){
			ToastUtil.showToast("网络不可用,请刷新重试");
		}else{
			if(realNameStatus!=null){
				if(realNameStatus.equals("0")){
					intent = new Intent(getActivity(),RealNameAuthenticateAct.class);
					intent.putExtra("real_name", realName);
					intent.putExtra("isTiXian", true);
					startActivity(intent);
					ToastUtil.showToast("请您实名认证");
					return;
				}
				if(bankCardStatus!=null&&bankCardStatus.equals("0")){
					intent = new Intent(getActivity(),NewAddBankCardSecAct.class);
					intent.putExtra("real_name", realName);
					intent.putExtra("isTiXian", true);
					startActivity(intent);
					ToastUtil.showToast("请绑定您的银行卡");
					return;
				}
			}
			intent = new Intent(getActivity(),TixianAct.class);
			intent.putExtra("total_amount", totalAmount);
			intent.putExtra("real_name", realName);
			startActivity(intent);
		}
	}
	
	@OnClick(R.id.account_new_chongzhi)
	void onclickCZ(View view){
		// Same gate order as onclickTZ, but the detours carry "isNeedPay" instead of "isTiXian",
		// and the final NewChongZhiAct intent carries no extras.
		if(!networkAvailable){
			ToastUtil.showToast("网络不可用,请刷新重试");
		}else{
			if(realNameStatus!=null){
				if(realNameStatus.equals("0")){
					intent = new Intent(getActivity(),RealNameAuthenticateAct.class);
					intent.putExtra("real_name", realName);
					intent.putExtra("isNeedPay", true);
					startActivity(intent);
					ToastUtil.showToast("请您实名认证");
					return;
				}
				if(bankCardStatus!=null&&bankCardStatus.equals("0")){
					intent = new Intent(getActivity(),NewAddBankCardSecAct.class);
					intent.putExtra("real_name", realName);
					intent.putExtra("isNeedPay", true);
					startActivity(intent);
					ToastUtil.showToast("请绑定您的银行卡");
					return;
				}
			}
			intent = new Intent(getActivity(),NewChongZhiAct.class);
			startActivity(intent);
		}
	}
	
	@OnClick(R.id.new_account_zijintongji)
	void onclickZJTJ(View view){
		if(!networkAvailable){
			ToastUtil.showToast("网络不可用,请刷新重试");
		}else{
			intent = new Intent(getActivity(),FundsStatisticsAct.class);
			startActivity(intent);
		}
	}
	
	@OnClick(R.id.new_account_touziguanli)
	void onclickTZGL(View view){
		if(!networkAvailable){
			ToastUtil.showToast("网络不可用,请刷新重试");
		}else{
			intent = new Intent(getActivity(),ImmediatelyInvestmentAct.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.new_account_jiaoyimingxi)
	void onclickJYJL(View view){
		if(!networkAvailable){
			ToastUtil.showToast("网络不可用,请刷新重试");
		}else{
			intent = new Intent(getActivity(),TransactionRecordAct.class);
			startActivity(intent);
		}
	}
	
	@OnClick(R.id.rl_new_account_zhannei)
	void onclickJFSC(View view){
		if(!networkAvailable){
			ToastUtil.showToast("网络不可用,请刷新重试");
		}else{
			intent = new Intent(getActivity(),MessageCenterAct.class);
			startActivity(intent);
		}
	}
	
	
	@OnClick(R.id.new_account_hongbao)
	void onclickMyRed(View view){
		if(!networkAvailable){
			ToastUtil.showToast("网络不可用,请刷新重试");
		}else{
			intent = new Intent(getActivity(),MyRedAct.class);
			startActivity(intent);
		}
	}
	
	@OnClick(R.id.rl_new_account_yaoqing)
	void onclickYQ(View view){
		// Unlike the other handlers, this one opens InvitationFriendsAct without checking
		// networkAvailable.
		intent = new Intent(getActivity(),InvitationFriendsAct.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.rl_new_account_zhanghu)
	void onclickInFo(View view){
		if(!networkAvailable){
			ToastUtil.showToast("网络不可用,请刷新重试");
		}else{
			intent = new Intent(getActivity(),AccountInformationAct.class);
			startActivity(intent);
		}
	}
	
	final void loadAccountData() {
		// Requests time out after 10000 ms. The post sends only userId, under "id", and the reply
		// goes to AccountInfoCallback together with this fragment.
		httpClient = com.ab.http.AbHttpUtil.getInstance(getActivity());
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("id", userId);
		httpClient.post("https://m.lendingapp.example/gamemember/indexnew",params, new AccountInfoCallback(this));
	}
	

	@Override
	public void onStart() {
		super.onStart();
		// Both values are reread on every onStart, so returning to the fragment reloads the
		// account for whoever is signed in at that moment.
		userId=PreferenceUtil.readLcdUser(MyApplication.getInstance().getApplicationContext(), "UserID");
		firstLaunchFlag = PreferenceUtil.readLcdUser(MyApplication.getInstance().getApplicationContext(), "ISFIRST");
		loadAccountData();
	}
}
