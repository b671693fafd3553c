/*
 * Shows a list of banks to choose from. onCreate creates empty name and code lists and binds
 * BankAdapter to the names before requesting the bank card list, and BankListCallback receives
 * this activity to handle the reply. Item taps go to BankItemClickListener. The lists and adapter
 * are package-visible for these helpers.
 */
package com.bravario.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bravario.adapter.BankAdapter;
import com.bravario.global.MyApplication;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class SelectBankAct extends com.ab.activity.AbActivity implements View.OnClickListener {
	/** this activity, read by its listeners */
	Context context = this;

	private Intent intent = null;
	private ListView listView = null;
	List<String> bankNames = null;
	List<String> bankCodes = null;

	private com.ab.http.AbHttpUtil httpUtil = null;
	BankAdapter bankAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_bank);
		MyApplication.getInstance().addActivity(this);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// initListView runs first, so the lists and adapter exist before the request is posted and
		// before the item listener is attached.
		initListView();
		requestBankCards();
		setListeners();
	}

	private void requestBankCards() {
		httpUtil = com.ab.http.AbHttpUtil.getInstance(this);
		httpUtil.setTimeout(10000);
		// This request carries no parameters.
		httpUtil.post("http://m.points-mall.example/gamemember/bank_card", new BankListCallback(this));
	}

	private void initListView() {
		listView = (ListView) findViewById(R.id.mListView);
		bankNames = new ArrayList<String>();
		bankCodes = new ArrayList<String>();
		// Only bankNames is handed to the adapter, with the "bank_name" and "bank_code" keys
		// mapped onto a single text view id.
		bankAdapter = new BankAdapter(this, bankNames,
				R.layout.act_select_bank_item, new String[] { "bank_name",
						"bank_code" }, new int[] { R.id.id_select_bank_title_tv });
		listView.setAdapter(bankAdapter);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getInstance().finishActivity(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.id_select_bank_title_bank:
			finish();
			break;
		default:
			break;
		}
	}

	private void setListeners() {
		listView.setOnItemClickListener(new BankItemClickListener(this));
	}

}
