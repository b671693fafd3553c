/*
 * Shows a lease project whose details all come from stored preferences, loads the logged-in user's
 * balance, and runs the investment steps. The pay button needs a stored UserID and then starts the
 * real-name request. Later steps run in callback classes that are given this activity and reach
 * its package-visible fields and methods. The red packet screen is opened for request code 1, and
 * the amount it returns is written into the investment input. showConfirmDialog works out the
 * amount to pay and stores it under "TOU". submitLease sends the investment and hands the open
 * dialog to its callback.
 */
package com.bravario.activity.newproperty;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.c.b.c_2;
import com.bravario.activity.LoginAct;
import com.bravario.activity.R;
import com.bravario.activity.property.RongZiInfoAct;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.HttpRequestUtil;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;
import com.bravario.wedget.WebActivity;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 融资详情
 */ 
public class NewRongZiDetail extends com.ab.activity.AbActivity implements View.OnClickListener{
	
	private ImageView backButton;
	private Button payButton;
	/**
	 * Null until onCreate reads UserID through the application context. onStart reads it again
	 * before each balance request, so a login made on another screen is picked up.
	 */
	private String loginUserId = null;
	/**
	 * Replaced from AbHttpUtil.getInstance with a 10 second timeout before every request, so the
	 * last request's settings are what it holds.
	 */
	private com.ab.http.AbHttpUtil httpClient = null;
	private String borrowName;
	private TextView titleView;
	/**
	 * Project password read from preferences. A non-empty value makes the password row visible in
	 * initViews.
	 */
	private String password;
	private TextView rateView;
	private TextView availableView;
	private TextView balanceView;
	private TextView payTimeView;
	private TextView repaymentView;
	private RelativeLayout projectInfoLayout;
	private RelativeLayout passwordLayout;
	private RelativeLayout redBagLayout;
	private TextView agreementView;
	private String hasBorrow;
	EditText passwordInput;
	EditText amountInput;
	private String borrowMoney;
	String redBagAmount;
	TextView redPacketAmount;
	TextView profitView;
	double availableMoney;
	/**
	 * Built anew on every showConfirmDialog call, so it only refers to the dialog shown last.
	 */
	CustomDialog confirmDialog;
	String accountBalance = null;
	String borrowTitle = null;
	boolean hasBankCard = false;
	/**
	 * Set only on the red packet path: typed amount minus red packet, rounded half-up to 2
	 * decimals.
	 */
	BigDecimal payAmount;
	private String paymentTime;
	private String repaymentType;
	Context context;
	/** the same Context as context, read by the callbacks */
	Context hostContext = this;
	String interestRate;
	String userIdValue;
	String duration;
	/**
	 * The "SHENG" preference. Its character count caps the length of the investment input; for
	 * example "50000" allows 5 characters.
	 */
	String availableAmount;
	CustomDialog loadingDialog;
	String bankName;
	String cardNumber;
	String cardId;
	String idCard;
	/** real name of the user, from the real-name check */
	String realName;
	/** least investment of the suggested red packet ("small"), or null */
	String redBagMinAmount;
	String rongZiId;
	
	boolean realNameVerified;
	/**
	 * Raw total_amount string from the balance response, kept unrounded; only the view shows the
	 * rounded value.
	 */
	String totalAmount;
	String selectedRedBag;
	boolean redBagSelected;
	String redBagId;
	/**
	 * Every project value is read from preferences before initViews, because initViews uses
	 * password and availableAmount. showBorrowInfo runs last because it writes into the views that
	 * initViews binds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_rzzl_tzxq);
		// Registers the activity in the application's shared activity list.
		MyApplication.getInstance().addActivity(this);
		context=this;
		interestRate=PreferenceUtil.readLcdUser(context, "RATE");
		password=PreferenceUtil.readLcdUser(context, "PASSWORD");
		LogUtil.d("PASSWORD", "******");
		borrowName=PreferenceUtil.readLcdUser(context,"borrow_name");
		hasBorrow=PreferenceUtil.readLcdUser(context,"has_borrow");
		borrowMoney=PreferenceUtil.readLcdUser(context,"borrow_money");
		paymentTime=PreferenceUtil.readLcdUser(context, "payment_time");
		repaymentType=PreferenceUtil.readLcdUser(context,"repayment_type");
		duration=PreferenceUtil.readLcdUser(context,"DURATION");
		availableAmount=PreferenceUtil.readLcdUser(context,"SHENG");
		loginUserId=PreferenceUtil.readLcdUser(getApplication(), "UserID");
		userIdValue=PreferenceUtil.readLcdUser(context,"UserID");
		rongZiId=PreferenceUtil.readLcdUser(context,"RZID");
		loadingDialog=DialogUtil.createLoadingDialog(this);
		LogUtil.d("id", rongZiId);
		initViews();
		//显示借款信息
		showBorrowInfo();
	}
	
	//初始化View
	private void initViews(){
		// Binds the views and listeners. It must run after setContentView, because every lookup
		// goes through the inflated layout.
		backButton=(ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		titleView=(TextView) findViewById(R.id.id_more_title_rlyt_tv);
		rateView=(TextView) findViewById(R.id.tv_nhsy);
		availableView=(TextView) findViewById(R.id.tv_ktje);
		balanceView=(TextView) findViewById(R.id.tv_zhye);
		payTimeView=(TextView) findViewById(R.id.tv_sksj);
		repaymentView=(TextView) findViewById(R.id.tv_hkfs);
		projectInfoLayout=(RelativeLayout) findViewById(R.id.rl_xmxx);
		projectInfoLayout.setOnClickListener(this);
		agreementView=(TextView) findViewById(R.id.tv_xtzxy);
		agreementView.setOnClickListener(this);
		payButton=(Button) findViewById(R.id.bt_ljzq);
		payButton.setOnClickListener(this);
		passwordLayout=(RelativeLayout) findViewById(R.id.rl_ybmm);
		// The row is only ever made visible here; with an empty password it keeps whatever
		// visibility the layout gives it.
		if (!password.equals("")) {
			passwordLayout.setVisibility(View.VISIBLE);
		}
		passwordInput=(EditText) findViewById(R.id.et_yb);
		//适用红包
		redBagLayout=(RelativeLayout) findViewById(R.id.rl_syhb);
		redBagLayout.setOnClickListener(this);
		amountInput=(EditText) findViewById(R.id.et_tz);
		amountInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(availableAmount.length())});
		// Focus, click, text-change and editor-action events go to helper classes that receive
		// this activity, so they can read and change its fields.
		amountInput.setOnFocusChangeListener(new LoginRequiredFocusListener(this));
		amountInput.setOnClickListener(new LoginRequiredClick(this));
		amountInput.addTextChangedListener(new InterestTextWatcher(this));
		amountInput.setOnEditorActionListener(new EditorActionListener(this));
		profitView=(TextView) findViewById(R.id.tv_sy);
		redPacketAmount=(TextView) findViewById(R.id.tv_hb);
	}
	
	/**
	 * 同步适用红包
	 */
	protected void submitRedPacket() {
		// Sends the project id, the user id and the trimmed typed amount; the reply goes to
		// RedPacketCallback.
		String investMount = amountInput.getText().toString().trim();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", rongZiId);
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
		params.put("money", investMount);
		HttpRequestUtil request = new HttpRequestUtil(mContext, "http://m.p2p-portal.example/Gametou/hongbaozd", params);
		request.setCallback(new RedPacketCallback(this));
		request.send();
	}
	
	/**
	 * 显示借款信息
	 */
	private void showBorrowInfo(){
		// Copies the values read in onCreate into the views. It runs once, so later changes to the
		// preferences are not shown until the screen is recreated.
		titleView.setText(borrowName);
		rateView.setText(interestRate);
		availableView.setText(availableAmount);
		payTimeView.setText(paymentTime);
		repaymentView.setText(repaymentType);
	}
	
	/**
	 * Runs on every start, so the balance is reloaded each time the screen returns, for example
	 * after the login screen. An empty UserID counts as logged out, and a placeholder is shown at
	 * size 17.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (PreferenceUtil.readLcdUser(getApplication(), "UserID").equals("")) {
			balanceView.setText("登录后显示");
			balanceView.setTextSize(17);
		} else {
			loginUserId=PreferenceUtil.readLcdUser(getApplication(), "UserID");
			loadUserInfo();
		}
	}
	
	/**
	 * 用户余额
	 */
	private void loadUserInfo(){
		// 用户信息
		com.b.a.a_2 http = new com.b.a.a_2();
		// Posts the user id to the member endpoint; the string reply goes to
		// StringResponseCallback.
		com.b.a.c.d params = new com.b.a.c.d();
		params.a("id", loginUserId);
		http.a(c_2.a_2.POST, "https://m.p2p-portal.example/gamemember/indexnew", params, new StringResponseCallback(this));
	}
	
	/**
	 * 显示余额
	 */
	protected void showBalance(String response) {
		// Expects a reply shaped like {"data":{"total_amount":...}} and rounds half-up to 2
		// decimals, so "1234.565" shows as "1234.57". Any parse error is printed, and the view
		// keeps its earlier text.
		try {
			JSONObject json = new JSONObject(response);
			JSONObject data = json.getJSONObject("data");
			totalAmount = data.getString("total_amount");
			BigDecimal balanceDecimal = new BigDecimal(totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
			balanceView.setText(balanceDecimal + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The pay button and the red packet row both check for an empty UserID first; when it is empty
	 * they show a toast and open LoginAct with the "witchState" extra.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			//返回
			finish();
			break;
		case R.id.rl_xmxx:
			//项目信息
			Intent projectInfoIntent=new Intent(this, RongZiInfoAct.class);
			projectInfoIntent.putExtra("borrow_interest_rate",interestRate);
			projectInfoIntent.putExtra("borrow_duration",duration);
			startActivity(projectInfoIntent);
			break;
		case R.id.bt_ljzq:
			//立即转入
			if (PreferenceUtil.readLcdUser(this, "UserID").equals("")) {
				ToastUtil.showToast("请您先登录");
				Intent intent_login = new Intent(NewRongZiDetail.this, LoginAct.class);
				intent_login.putExtra("witchState", "witchState");
				startActivity(intent_login);
			} else {
				// The logged-in path only starts the real-name request. Anything further happens
				// in RealNameCheckCallback.
				checkRealName();
			}
			break;
		case R.id.rl_syhb:
			//适用红包
			if (PreferenceUtil.readLcdUser(this, "UserID").equals("")) {
				ToastUtil.showToast("请您先登录");
				Intent intent_login = new Intent(NewRongZiDetail.this, LoginAct.class);
				intent_login.putExtra("witchState", "witchState");
				startActivity(intent_login);
			}else{
				//我的红包
				Intent redPacketIntent=new Intent(context, MyRedAct2.class);
				// "HONGBAO" is set to "2" before MyRedAct2 starts. Request code 1 is the value
				// onActivityResult matches.
				PreferenceUtil.saveLcdUser(context, "HONGBAO", "2");
				startActivityForResult(redPacketIntent, 1);
			}
			break;
		case R.id.tv_xtzxy:
			//协议查询
			Intent agreementIntent=new Intent(context, WebActivity.class);
			agreementIntent.putExtra("xieyiurl", "http://m.p2p-portal.example/invest/he");//投标协议
			agreementIntent.putExtra("title","投资协议");
			startActivity(agreementIntent);
			break;
		}
	}

	/**
	 * 验证借款密码
	 */
	protected void verifyPassword(String bidPassword) {
		// Sends the project id and the entered password as a GET; PasswordCheckCallback handles
		// the reply.
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("id", rongZiId);
		params.put("password", bidPassword);
		httpClient.get("https://m.p2p-portal.example/gamemember/passborrow", params,new PasswordCheckCallback(this));
	}
	
	/**
	 * For request 1 with RESULT_OK, MONEY is shown as the red packet amount. SMALL becomes the red
	 * packet value and is written into the input, which also triggers the input's text watcher.
	 * Result code 2 only clears the shown red packet amount.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String hb = data.getStringExtra("MONEY");
			redBagAmount= data.getStringExtra("SMALL");
			selectedRedBag=redBagAmount;
			redBagMinAmount=redBagAmount;
			redPacketAmount.setText(hb);
			
			//试算基础值
			amountInput.setText(redBagAmount);
		}
		
		
		if (requestCode == 1 && resultCode ==2) {
			redPacketAmount.setText("");
		}
	};
	
	/**
	 * 融资租赁投资
	 * @param dialog
	 * @param pass
	 * @param investAmount
	 * @param id
	 */
	final void submitLease(DialogInterface dialog, String pass, String investAmount,
			String id) {
		// The loading dialog is skipped while the activity is finishing, so no window is shown for
		// a screen that is closing.
		if(!isFinishing()){
			loadingDialog.show();
		}
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		// Sends the user id, amount, borrow id and token. The caller's dialog goes to
		// InvestSuccessCallback along with this activity.
		params.put("uid", PreferenceUtil.readLcdUser(getApplication(), "UserID"));
		params.put("money", investAmount);
		params.put("borrow_id", id);
		params.put("token", Validator.key);
		httpClient.get("https://m.p2p-portal.example/gametou/investlease", params, new InvestSuccessCallback(this, dialog));
	}
	
	//实名验证
	private void checkRealName() {
		// Posts the user id; what happens next depends on RealNameCheckCallback.
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
		httpClient.post("http://m.p2p-portal.example/gamemember/shiming", params,new RealNameCheckCallback(this));
	}
	/**
	 * 验证银行卡
	 */
	final void checkBankCard() {
		// Posts only the user id, and the reply is handled by BalanceCheckCallback.
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
		httpClient.post("http://m.p2p-portal.example/gamemember/bank", params,new BalanceCheckCallback(this));
	}
	
	/**
	 * 投资确认弹框
	 * @param message
	 * @param useRedBag 是否使用红包
	 */
	void showConfirmDialog(String message, final boolean useRedBag) {
		// The input must hold a number: new BigDecimal throws on empty or non-numeric text.
		String investAmount = amountInput.getText().toString().trim();// 验证本金
		View view = View.inflate(context, R.layout.touzi_dialog2, null);
		confirmDialog = new CustomDialog(context, view, R.style.mystyle);
		ImageView cancel = (ImageView) view.findViewById(R.id.iv_zfqr_cancel);
		TextView tvTitle = (TextView) view.findViewById(R.id.touzi_title);
		TextView tvMessage = (TextView) view.findViewById(R.id.touzi_message);
		TextView tvReduce = (TextView) view.findViewById(R.id.touzi_message3);// 红包金额
		TextView tvRest = (TextView) view.findViewById(R.id.touzi_message4);// 实际支付
		Button payMount = (Button) view.findViewById(R.id.bt_zfqr);
		tvTitle.setText(borrowName);
		BigDecimal bigDecimal = new BigDecimal(investAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
		tvMessage.setText("￥" + bigDecimal + "元");
		if (useRedBag == true) {
			String redBagMoney = redPacketAmount.getText().toString().trim();
			// Example: 1000 typed with a 50 red packet gives 950.0. "950.0" is stored under "TOU",
			// and 950.00 is shown as the amount to pay.
			double restAmount = Double.parseDouble(investAmount) - Double.parseDouble(redBagMoney);
			PreferenceUtil.putLcdUser(mContext, "TOU", restAmount + "");
			tvReduce.setText(new BigDecimal(redBagMoney).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
			payAmount = new BigDecimal(restAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
			tvRest.setText(payAmount + "");
		} else {
			// Without a red packet, the typed string is stored under "TOU" as it is, and the red
			// packet line shows 0.00.
			PreferenceUtil.putLcdUser(mContext, "TOU", investAmount + "");
			tvReduce.setText("0.00");
			tvRest.setText(bigDecimal + "");
		}
		cancel.setOnClickListener(new DismissDialogClick(this));
		// The useRedBag flag travels with the click handler, so the confirm step knows which
		// amount was shown.
		payMount.setOnClickListener(new InvestConfirmClick(this,useRedBag));
		confirmDialog.show();
	}
	
	/**
	 * 红包保存
	 */
	protected void saveRedPacket(final String investMount) {
		// The red packet id comes from the "tjhbid" preference. The amount is passed to
		// InvestRequestCallback for use once the reply arrives.
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
		params.put("id", PreferenceUtil.readLcdUser(mContext, "tjhbid"));
		LogUtil.d("tjhbid", redBagId);
		params.put("token", Validator.key);
		ToastUtil.showToast(PreferenceUtil.readLcdUser(mContext, "tjhbid"));
		httpClient.get("http://m.p2p-portal.example/gameinvest/hongsave", params,new InvestRequestCallback(this, investMount));
	}
	
	/**
	 * Clears "tjhbid" so that a later saveRedPacket does not send this screen's red packet id.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		PreferenceUtil.saveLcdUser(mContext, "tjhbid", "");	
	}
	
}
