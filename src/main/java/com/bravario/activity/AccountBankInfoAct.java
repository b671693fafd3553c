/*
 * Shows the bank card passed in by the calling screen and lets the user unbind it. onCreate reads
 * the bank name, card number and real name from the launching Intent and the CID from stored
 * preferences, then initViews fills the labels. Tapping the delete label opens a confirm dialog.
 * Its confirm listener calls unbindBankCard, which posts the user id, the CID and the token, and
 * UnbindBankCallback handles the reply. The activity registers itself with MyApplication on create
 * and removes itself on destroy.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravario.global.MyApplication;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;
import com.bravario.wedget.CustomDialog;

public class AccountBankInfoAct extends com.ab.activity.AbActivity implements OnClickListener {
	Context context;
	private String realName;
	private String bankName;
	private String bankWholeNum;
	/**
	 * Card id read once in onCreate; unbindBankCard sends it as the cid parameter.
	 */
	private String cid;
	private com.ab.http.AbHttpUtil httpClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_account_message_bankcard);

		MyApplication.getInstance().addActivity(this);

		context = this;
		Intent intent = getIntent();
		bankName = intent.getStringExtra("bank_name");
		bankWholeNum = intent.getStringExtra("bank_whole_num");
		realName = intent.getStringExtra("real_name");
		
		cid = PreferenceUtil.readLcdUser(mContext, "CID");

		initViews();

	}

	private void initViews() {
		ImageView bank_back = (ImageView) findViewById(R.id.bank_back);
		bank_back.setOnClickListener(this);

		TextView delete_bankcard = (TextView) findViewById(R.id.delete_bankcard);
		delete_bankcard.setOnClickListener(this);
		

		TextView account_realname = (TextView) findViewById(R.id.account_realname);
		String savedRealName = PreferenceUtil.readLcdUser(
				getApplicationContext(), "XingMing");

		// The Intent's real name wins. AccountInformationAct puts only bank_name and
		// bank_whole_num when it opens this screen, so on that path the stored XingMing value is
		// shown.
		if (realName != null) {
			account_realname.setText(realName);
		} else {
			account_realname.setText(savedRealName);
		}

		TextView bank = (TextView) findViewById(R.id.account_message_bank);
		bank.setText(bankName);
		TextView phone = (TextView) findViewById(R.id.account_message_phonenumber);
		// The phone label shows bankWholeNum, the full card number taken from the Intent.
		phone.setText(bankWholeNum);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.bank_back:
			finish();
			break;

		case R.id.delete_bankcard:
			// 打开解绑所需要的dialog
			showUnbindDialog();
			break;


		default:
			break;
		}

	}

	private void showUnbindDialog() {
		View outerView = View.inflate(context, R.layout.dialog_delete, null);
		final CustomDialog dialog = new CustomDialog(context, outerView,
				R.style.mystyle);

		TextView titleTV = (TextView) outerView.findViewById(R.id.delete_title);
		Button cancelBtn = (Button) outerView
				.findViewById(R.id.delete_cancel_btn);
		Button confirmBtn = (Button) outerView
				.findViewById(R.id.delete_confirm_btn);

		titleTV.setText("您确定解绑银行卡吗？");

		// Both buttons get small listener classes holding this activity and the dialog, so a
		// button can close the same dialog instance it belongs to.
		cancelBtn.setOnClickListener(new DialogDismissListener(this, dialog));
		confirmBtn.setOnClickListener(new AccountBankDeleteClickListener(this,
				dialog));
		dialog.show();
	}

	/**
	 * Package-private so the confirm listener can call it. The dialog is passed on to
	 * UnbindBankCallback together with this activity. The client timeout is 10000 ms.
	 */
	void unbindBankCard(final CustomDialog dialog) {
		httpClient = com.ab.http.AbHttpUtil.getInstance(this);
		httpClient.setTimeout(10000);

		com.ab.http.AbRequestParams params = new com.ab.http.AbRequestParams();
		params.put("uid", PreferenceUtil.readLcdUser(mContext, "UserID"));
		params.put("cid", cid);
		params.put("token", Validator.key);

		String unbindUrl = "https://m.lendingdemo.example/gamesina/unbundling";

		httpClient.post(unbindUrl, params,
				new UnbindBankCallback(this, dialog));
	}

}
