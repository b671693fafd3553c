/*
 * Handles the bank-card status response for AccountInformationAct. On success it copies the card's
 * name, number and cid into the activity, saves the cid in user preferences and sets the bank
 * status label. On failure it flags the load as failed and shows the server text. The loading
 * dialog is dismissed when the request ends, whatever the outcome.
 */
package com.bravario.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

class AccountBankStatusCallback extends AbStringHttpResponseListener
{
	final AccountInformationAct activity;

	AccountBankStatusCallback(AccountInformationAct accountinformationact)
	{
		super();
		activity = accountinformationact;
	}

	public void onStart()
	{
	}

	public void onFinish()
	{
		activity.loadingDialog.dismiss();
	}

	public void onFailure(int statusCode, String content, Throwable error)
	{
		// Flags the failure on the activity; the next successful response resets the flag to false
		// before parsing.
		activity.bankLoadFailed = true;
		activity.loadingDialog.dismiss();
		com.ab.util.AbToastUtil.showToast(activity, content);
	}

	public void onSuccess(int statusCode, String content)
	{
		if (!Validator.isEmpty(content))
		{
			LogUtil.log("ISBANK", content);
			try
			{
				activity.bankLoadFailed = false;
				JSONObject jsonobject = new JSONObject(content);
				String code = jsonobject.getString("code");
				// Code "1000" carries a data array. With several entries the loop overwrites the
				// fields each time, so the last entry wins and its cid is the one saved. An empty
				// array falls through without touching the label.
				if (code.equals("1000"))
				{
					JSONArray jsonarray = jsonobject.getJSONArray("data");
					if (jsonarray.length() > 0)
					{
						for (int j = 0; j < jsonarray.length(); j++)
						{
							JSONObject jsonobject1 = jsonarray.getJSONObject(j);
							activity.bankName = jsonobject1.getString("name");
							activity.bankWholeNum = jsonobject1.getString("num");
							activity.bankCardId = jsonobject1.getString("cid");
							PreferenceUtil.saveUserValue(activity.context, "CID", activity.bankCardId);
							activity.hasBankCard = true;
						}

						activity.bankStatusText.setText("\u5DF2\u8BA4\u8BC1");
						return;
					}
				} else
				if (code.equals("1001"))
				{
					// Code "1001" only shows the server message; the label and hasBankCard stay as
					// they were.
					com.ab.util.AbToastUtil.showToast(activity.context, jsonobject.getString("message"));
				} else
				if (code.equals("1002"))
				{
					// Code "1002" sets the label to a second fixed text and clears hasBankCard.
					// Any other code leaves the activity state unchanged.
					activity.bankStatusText.setText("\u672A\u8BA4\u8BC1");
					activity.hasBankCard = false;
				}
			}
			catch (Exception exception)
			{
				// A malformed body or a missing key is logged and otherwise ignored; fields
				// assigned before the throw keep their new values.
				exception.printStackTrace();
			}
		}
	}
}
