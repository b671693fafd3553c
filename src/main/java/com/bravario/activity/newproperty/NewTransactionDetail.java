/*
 * Shows a debt transfer offer built from intent extras, fetches its project detail using the
 * stored transfer id, shows the user's balance and offers a buy dialog. onCreate works out the
 * expected profit as MONEY minus transfer_price, starts the detail request and then binds the
 * views. parseDetail fills those views when the reply arrives. Opening with the "fromOutSide" flag
 * set shows the buy dialog straight away. Callback and listener classes receive this activity and
 * use its package-visible fields and methods.
 */
package com.bravario.activity.newproperty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.c.b.c_2;
import com.bravario.activity.R;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.LogUtil;
import com.bravario.util.NumberFormatUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转让详情
 */
public class NewTransactionDetail extends com.ab.activity.AbActivity {

	private TextView rateView;
	private TextView balanceView;
	private TextView periodView;
	private TextView durationView;
	TextView userMoneyView;
	private TextView transferProjectView;
	private TextView repaymentTypeView;
	private TextView publishTimeView;
	private TextView investAmountView;
	String interestRate;
	String transferPrice;// 转让价格
	private String money;
	private String period;// 还款期次
	private String totalPeriod;// 总期数

	private com.ab.http.AbHttpUtil httpClient = null;
	//以下从数据中解析出来
	String bankStatus;
	private String addTime;
	String realNameStatus;
	String realName;
	String borrowType;
	private String repaymentType;
	String duration; 
	String totalAmount;
	String transferId;// 转让id
	private String borrowName;// 项目名称
	/**
	 * MONEY minus transfer_price; for example, 1050 and 1000 give 50. It is shown on the screen
	 * and in the buy dialog.
	 */
	private double profit;// 收益
	/**
	 * Shown by loadDetail; parseDetail dismisses it on both success and failure.
	 */
	CustomDialog loadingDialog;
	Context context;
	boolean loadFailed=false;

	/**
	 * Both money extras must be numeric: parseDouble throws on a null or non-numeric value and
	 * stops onCreate. The profit must be computed before initViews, which displays it. parseDetail
	 * writes into views bound in initViews, so its reply must not be handled before initViews
	 * returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zqzr_newdetail);
		MyApplication.getInstance().addActivity(this);
		context=this;
		loadingDialog=DialogUtil.createLoadingDialog(this);
		Intent intent = getIntent();
		totalPeriod = intent.getStringExtra("total_period");// 总期数
		period = intent.getStringExtra("period");// 第几期
		borrowName = intent.getStringExtra("borrow_name");
		interestRate = intent.getStringExtra("borrow_interest_rate");
		transferPrice = intent.getStringExtra("transfer_price");
		money = intent.getStringExtra("MONEY");
		boolean fromOutSide = intent.getBooleanExtra("fromOutSide", false);
		
		profit = Double.parseDouble(money) - Double.parseDouble(transferPrice);
		//收益
		transferId= PreferenceUtil.getLcdUser(context, "ZRID");
		loadDetail();
		initViews();
		if (fromOutSide) {
			// total_amount is read only on this path, just before the dialog opens.
			totalAmount = intent.getStringExtra("total_amount");
			showBuyDialog();
		}
	}
	
	/**
	 * 转让查询
	 */
	private void loadDetail(){
		// Posts the transfer id read in onCreate; NewTransactionStringCallback handles the reply.
		if(!isFinishing()){
			loadingDialog.show();
		}
		com.b.a.a_2 http = new com.b.a.a_2();
		com.b.a.c.d params = new com.b.a.c.d();
		params.a("id", transferId);
		http.a(c_2.a_2.POST, "http://m.p2p-portal.example/gameinvest/detail", params, new NewTransactionStringCallback(this));
	}
	
	//加载余额
	private void loadUserInfo() {
		// Posts the stored user id to the member endpoint; TransactionInfoCallback handles the
		// reply.
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("id", PreferenceUtil.readLcdUser(mContext, "UserID"));
		httpClient.post("https://m.p2p-portal.example/gamemember/indexnew", params,new TransactionInfoCallback(this));
	}
	
	/**
	 * Expects data.info_one with borrow_duration, add_time and borrow_type, and a data.info_two
	 * array. The first entry of that array gives repayment_type, and an empty array clears the
	 * repayment view. Any exception dismisses the loading dialog, and views already written keep
	 * their new text.
	 */
	final void parseDetail(String result){
		// 解析回传的数据
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONObject data = jsonObject.getJSONObject("data");
			JSONObject borrowInfo = data.getJSONObject("info_one");
			LogUtil.d("ONE", borrowInfo+"");
			duration = borrowInfo.getString("borrow_duration");
			addTime = borrowInfo.getString("add_time");
			borrowType = borrowInfo.getString("borrow_type");
			JSONArray repaymentInfos= data.getJSONArray("info_two");
			LogUtil.d("TWO", repaymentInfos+"");
			if (repaymentInfos.length()>0) {
				JSONObject repaymentInfo = repaymentInfos.getJSONObject(0);
				repaymentType=repaymentInfo.getString("repayment_type");
				repaymentTypeView.setText(repaymentType);
			}else{
				repaymentTypeView.setText("");
			}
			rateView.setText(interestRate);
			balanceView.setText(money);
			durationView.setText(duration);
			transferProjectView.setText(borrowName);
			// Period "3" with total "12" shows as "    3/" followed by "12".
			periodView.setText("    " + period + "/");
			durationView.setText(totalPeriod);
			publishTimeView.setText(addTime);
			investAmountView.setText(transferPrice);
			loadingDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		}
	}

	/**
	 * Binds the views and sets the profit once. The profit comes from onCreate and is not
	 * recomputed after the reply.
	 */
	private void initViews() {
		ImageView detailClose = (ImageView) findViewById(R.id.zqzr_detail_back);
		detailClose.setOnClickListener(new CloseClickListener(this));
		rateView = (TextView) findViewById(R.id.zqzr_detail_rate);
		balanceView = (TextView) findViewById(R.id.zqzr_detail_ketoumoney);
		periodView = (TextView) findViewById(R.id.zqzr_detail_qixian1);
		durationView = (TextView) findViewById(R.id.zqzr_detail_qixian2);
		userMoneyView = (TextView) findViewById(R.id.zqzr_detail_usermoney);
		transferProjectView = (TextView) findViewById(R.id.zqzr_detail_zhuanrangxiangmu);
		repaymentTypeView = (TextView) findViewById(R.id.zqzr_detail_huankuanfangshi);
		publishTimeView = (TextView) findViewById(R.id.zqzr_detail_fabushijian);
		investAmountView = (TextView) findViewById(R.id.zqzr_detail_touzijine);
		TextView profitView = (TextView) findViewById(R.id.zqzr_detail_shouyi);//预估收益
		profitView.setText(NumberFormatUtil.formatMoney(profit+""));
		RelativeLayout infoLayout = (RelativeLayout) findViewById(R.id.zqzr_detail_xiangmuinfo);
		Button buyButton = (Button) findViewById(R.id.zqzr_detail_buy);

		// 项目信息
		infoLayout.setOnClickListener(new DetailNavigateListener(this));

		// 立即购买
		buyButton.setOnClickListener(new BuyClickListener(this));
	}

	//投资详情弹框
	final void showBuyDialog() {
		// Builds a new dialog on each call. Its cancel and buy listeners receive that dialog so
		// they can close it.
		View view = View.inflate(this, R.layout.dialog_touzi, null);
		CustomDialog dialog = new CustomDialog(this, view, R.style.mystyle);

		TextView titleView = (TextView) view.findViewById(R.id.new_zhuanrang_dialog_title);
		TextView balanceView = (TextView) view.findViewById(R.id.new_zhuanrang_dialog_tranferprice);
		TextView incomeView = (TextView) view.findViewById(R.id.new_zhuanrang_dialog_shouyi);
		TextView durationView = (TextView) view.findViewById(R.id.new_zhuanrang_dialog_duration);
		ImageView cancelView = (ImageView) view.findViewById(R.id.new_zhuanrang_dialog_cancel);
		Button buyButton = (Button) view.findViewById(R.id.new_zhuanrang_dialog_buy);
		titleView.setText(borrowName);
		balanceView.setText("￥" + transferPrice + "元");
		incomeView.setText(NumberFormatUtil.formatMoney(profit+""));
		durationView.setText(totalPeriod);
		// 取消
		cancelView.setOnClickListener(new DismissDialogListener(this,dialog));

		// 购买
		buyButton.setOnClickListener(new ConfirmDialogListener(this,dialog));
		dialog.show();
	}

	/**
	 * 转让提交
	 */
	protected void buyTransfer() {
		// Uses its own local client rather than the field. It sends the user id, the stored
		// invest_id and the token, and PurchaseResponseHandler handles the reply.
		com.ab.http.AbHttpUtil buyClient = com.ab.http.AbHttpUtil.getInstance(this);
		buyClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(this, "UserID"));
		params.put("invest_id", PreferenceUtil.readLcdUser(mContext, "invest_id"));
		params.put("token", Validator.key);
		buyClient.get("http://m.p2p-portal.example/gameinvest/buy", params,new PurchaseResponseHandler(this));
	}
	
	/**
	 * Removes the activity from the application's list. The loading dialog is dismissed only when
	 * the activity is really finishing.
	 */
	@Override
	protected void onDestroy() { 
		super.onDestroy(); 
		MyApplication.getInstance().finishActivity(this);
		if(isFinishing()){
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Runs on every start: an empty UserID shows a placeholder at size 17; otherwise the balance
	 * is requested again.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (PreferenceUtil.readLcdUser(mContext, "UserID").equals("")) {
			userMoneyView.setText("登录后显示");
			userMoneyView.setTextSize(17);
		} else {
			loadUserInfo();
		}
	}
}
