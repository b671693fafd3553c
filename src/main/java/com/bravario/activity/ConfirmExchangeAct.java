/*
 * Confirms a points exchange for a shop item. The item id, name and points cost arrive in the
 * mBundle extra, and the user fills in quantity, recipient, address and phone.
 * ExchangeAmountWatcher watches the quantity field and receives this activity, so it can reach the
 * package-private fields pointsPerItem, exchangeCount, userPoints and pointsView. submitExchange
 * reads the total from pointsView, checks the form in a fixed order, compares the total with
 * userPoints, and only then posts the order. ConfirmExchangeCallback handles the reply.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;
import com.umeng.message.PushAgent;

public class ConfirmExchangeAct extends com.ab.activity.AbActivity implements OnClickListener {
	/** this activity, read by its listeners */
	Context context = this;

	private Bundle productBundle = null;
	private Intent intent = null;
	private String userId = null;
	private String productId = null;
	private String goodsName = null;
	/**
	 * Points cost of one item, the jifen string from the bundle; pointsCostAlt holds the same
	 * value.
	 */
	String pointsCost;
	private String pointsCostAlt = null;
	private com.ab.http.AbHttpUtil httpClient = null;
	private EditText receiverNameEdit = null;
	private EditText addressEdit = null;
	private EditText phoneEdit = null;
	private String receiverName = null;
	private String address = null;
	private String phone = null;
	private String exchangeNum = null;
	private TextView goodsNameView = null;

	EditText exchangeNumEdit = null;
	TextView pointsView = null;
	int pointsPerItem;
	int exchangeCount;

	/**
	 * The user's points as an int; submitExchange refuses the exchange when the total is larger
	 * than this.
	 */
	int userPoints;

	String userPointsText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_confirm_exchange);
		MyApplication.getInstance().addActivity(this);

		PushAgent.getInstance(getApplicationContext()).onAppStart();

		getIntent();

		initViews();

	}

	private void initViews() {

		userPointsText = PreferenceUtil.readLcdUser(getApplicationContext(),
				"UserIntegral");
		// mBundle must be present: getBundleExtra returns null without it, and the getString calls
		// below then throw NullPointerException.
		intent = getIntent();
		productBundle = intent.getBundleExtra("mBundle");

		userId = PreferenceUtil.readLcdUser(getApplicationContext(), "UserID");
		productId = productBundle.getString("mProductId");
		goodsName = productBundle.getString("goods_name");
		pointsCost = productBundle.getString("jifen");
		pointsCostAlt = productBundle.getString("jifen");

		receiverNameEdit = (EditText) findViewById(R.id.id_confirm_exchange_rlyt4_et);
		addressEdit = (EditText) findViewById(R.id.id_confirm_exchange_rlyt5_et);
		phoneEdit = (EditText) findViewById(R.id.id_confirm_exchange_rlyt6_et);
		goodsNameView = (TextView) findViewById(R.id.id_confirm_exchange_rlyt1_tv2);

		exchangeNumEdit = (EditText) findViewById(R.id.id_confirm_exchange_rlyt2_et2);
		pointsView = (TextView) findViewById(R.id.id_confirm_exchange_rlyt3_tv2);

		goodsNameView.setText(goodsName);

		exchangeNumEdit.addTextChangedListener(new ExchangeAmountWatcher(this));

		// The client is set up once here and reused by submitExchange.
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_confirm_exchange_title_back:
			finish();
			break;
		case R.id.id_confirm_exchange_rlyt8_tv:
			submitExchange();

			break;
		}
	}

	private void submitExchange() {
		// The total is read from pointsView, not computed here. It must be a plain integer or
		// parseInt below throws NumberFormatException.
		String ptText = pointsView.getText().toString().trim();
		exchangeNum = exchangeNumEdit.getText().toString().trim();
		receiverName = receiverNameEdit.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();

		// Checks run in this order and only the first empty field is reported; no request is sent
		// until all four are filled.
		if (exchangeNum.equals("")) {
			Toast.makeText(getApplicationContext(), "请输入兑换数量",
					Toast.LENGTH_SHORT).show();
		} else if (receiverName.equals("")) {
			Toast.makeText(getApplicationContext(), "请输入收件人",
					Toast.LENGTH_SHORT).show();
		} else if (address.equals("")) {
			Toast.makeText(getApplicationContext(), "请输入地址",
					Toast.LENGTH_SHORT).show();
		} else if (phone.equals("")) {
			Toast.makeText(getApplicationContext(), "请输入手机号",
					Toast.LENGTH_SHORT).show();
		} else {
			int neededPoints = Integer.parseInt(ptText);
			
			// Equal totals pass: with 500 points held, a total of 500 posts the order and 501
			// shows the shortage toast.
			if (neededPoints > userPoints) {
				Toast.makeText(getApplicationContext(), "您的积分不足",
						Toast.LENGTH_SHORT).show();
			} else {
				com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();

				params.put("goods_id", productId);
				// xh carries the total shown in pointsView, not the per-item cost.
				params.put("xh", ptText);
				params.put("num", exchangeNum);
				params.put("xxdz", address);
				params.put("uid", userId);
				params.put("sjr", receiverName);
				params.put("phone", phone);
				params.put("token", Validator.key);

				String serviceUrl = "http://m.lendingdemo.example/gamemember/integral";

				httpClient.post(serviceUrl, params,
						new ConfirmExchangeCallback(this));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}
}
