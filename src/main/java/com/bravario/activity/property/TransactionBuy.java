/*
 * Handles buying a transferred claim. onCreate reads the transfer price and user id from
 * preferences, starts the account request and builds the views. TransactionBuyResponseHandler
 * later fills accountBalance and myMoneyText. showConfirmDialog shows the balance and price, with
 * BalanceCheckListener on its confirm button, and buyInvest sends the purchase request.
 */
package com.bravario.activity.property;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.bravario.activity.R;
import com.bravario.global.MyApplication;
import com.bravario.util.DialogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

public class TransactionBuy extends com.ab.activity.AbActivity implements OnClickListener {
	private TextView transferMoneyText;
	TextView myMoneyText;
	/**
	 * Null until the account reply arrives; showConfirmDialog prints whatever value it holds at
	 * that moment.
	 */
	String accountBalance;
	String transferPrice;
	private TextView buyButton;
	private com.ab.http.AbHttpUtil httpClient = null;
	Context context;
	/**
	 * Created in onCreate before the request starts, so the response handler's onStart can show
	 * it.
	 */
	CustomDialog loadingDialog;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_zqzr_buy);
		MyApplication.getInstance().addActivity(this);
		context = this;

		transferPrice = PreferenceUtil.readLcdUser(context, "transfer_price");
		userId = PreferenceUtil.getLcdUser(context, "UserID");
		loadingDialog=DialogUtil.createLoadingDialog(this);

		// The request is started before initViews assigns myMoneyText, so its reply must arrive
		// after onCreate returns.
		loadAccountInfo();
		initViews();
	}

	private void loadAccountInfo() {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);
		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();

		params.put("id", userId);

		String url = "https://m.lender.example/gamemember/indexnew";
		httpClient.get(url, params, new TransactionBuyResponseHandler(this));
	}

	private void initViews() {
		TextView titleText = (TextView) findViewById(R.id.id_account_title);
		titleText.setText("债权认购");
		transferMoneyText = (TextView) findViewById(R.id.transfer_money);
		transferMoneyText.setText(transferPrice);
		myMoneyText = (TextView) findViewById(R.id.mymoney);
		buyButton = (TextView) findViewById(R.id.buy);
		buyButton.setOnClickListener(new ConfirmClickListener(this));
	}
	final void showConfirmDialog() {
		View view = View.inflate(context, R.layout.zhaiquan_dialog, null);
		final CustomDialog dialog = new CustomDialog(context, view, R.style.mystyle);
		TextView titleTV = (TextView) view.findViewById(R.id.touzi_title);
		TextView message1 = (TextView) view.findViewById(R.id.zq_message);
		TextView message2 = (TextView) view.findViewById(R.id.zq_message2);
		Button cancel = (Button) view.findViewById(R.id.zq_cancel_btn);
		Button confirm = (Button) view.findViewById(R.id.zq_confirm_btn);
		titleTV.setText("债权购买");
		message1.setText("您的账户余额为:" + accountBalance + "元");
		message2.setText("您确认投标:" + transferPrice + "元");
		cancel.setOnClickListener(new DismissClickListener(this,dialog));
		confirm.setOnClickListener(new BalanceCheckListener(this,dialog));
		dialog.show();
	}
	protected void buyInvest() {
		// invest_id is read at call time rather than cached, so it reflects whatever is stored
		// when the purchase starts.
		String investId = PreferenceUtil.readLcdUser(context, "invest_id");

		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);

		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", userId);
		params.put("invest_id", investId);
		params.put("token", Validator.key);

		String url = "https://m.lender.example/gameinvest/buy";

		// Sends uid, invest_id and the Validator.key token; BuyResponseHandler handles the reply.
		httpClient.get(url, params, new BuyResponseHandler(this));

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// loadingDialog is always created in onCreate, so it is non-null here; it is dismissed
		// only when the activity is finishing.
		if (this.isFinishing()) {
			loadingDialog.dismiss();
		}
		MyApplication.getInstance().finishActivity(this);
		// Clears every entry in the private preferences file named "invest_id" whenever this
		// screen is destroyed.
		SharedPreferences prefs = getSharedPreferences("invest_id", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.clear();
		editor.commit();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_accout_tital_back:
			finish();
			break;
		default:
			break;
		}
	}
}
