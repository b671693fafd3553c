/*
 * Handles the real-name verification response for AccountInformationAct. It stores the ID number
 * and name and sets the real-name status label. It shows the loading dialog on start. When the
 * request ends either way it calls fetchBankInfo, so the bank request always follows this one. On
 * success the dialog is not dismissed here.
 */
package com.bravario.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.Validator;

class AccountRealNameCallback extends AbStringHttpResponseListener
{
	final AccountInformationAct activity;

	AccountRealNameCallback(AccountInformationAct accountinformationact)
	{
		super();
		activity = accountinformationact;
	}

	public void onStart()
	{
		// Skips showing the dialog once the activity is finishing, because showing a dialog on a
		// closing activity can fail.
		if (!activity.isFinishing())
		{
			activity.loadingDialog.show();
			return;
		} else
		{
			return;
		}
	}

	public void onFinish()
	{
		// Runs after both success and failure, so the bank request is issued regardless of this
		// result.
		activity.fetchBankInfo();
	}

	public void onFailure(int statusCode, String content, Throwable error)
	{
		activity.loadingDialog.dismiss();
		activity.realNameLoadFailed = true;
		com.ab.util.AbToastUtil.showToast(activity, content);
	}

	public void onSuccess(int statusCode, String content)
	{
		if (!Validator.isEmpty(content))
		{
			LogUtil.log("SHIMING", content);
			try
			{
				activity.realNameLoadFailed = false;
				JSONObject jsonobject = new JSONObject(content);
				// The code is kept on the activity as a string. parseInt throws on a non-numeric
				// code, and the catch below absorbs it.
				activity.realNameCode = jsonobject.getString("code");
				if (Integer.parseInt(activity.realNameCode) == 1000)
				{
					activity.realNameStatusText.setText("\u5DF2\u8BA4\u8BC1");
					JSONArray jsonarray = jsonobject.getJSONArray("data");
					// The label already holds the code-1000 text. An empty array replaces it with
					// the text used for code 1002.
					if (jsonarray.length() > 0)
					{
						for (int j = 0; j < jsonarray.length(); j++)
						{
							// With several entries, the last entry's ID number and name win, both
							// in the fields and in the saved preferences.
							JSONObject jsonobject1 = jsonarray.getJSONObject(j);
							activity.idCard = jsonobject1.getString("idcard");
							activity.realName = jsonobject1.getString("real_name");
							PreferenceUtil.saveUserValue(activity.context, "IDNum", activity.idCard);
							PreferenceUtil.saveUserValue(activity.context, "XingMing", activity.realName);
						}

						activity.realNameStatusText.setText("\u5DF2\u8BA4\u8BC1");
						return;
					} else
					{
						activity.realNameStatusText.setText("\u672A\u8BA4\u8BC1");
						return;
					}
				}
				// Codes other than 1000 and 1002 leave the label unchanged.
				if (Integer.parseInt(activity.realNameCode) == 1002)
				{
					activity.realNameStatusText.setText("\u672A\u8BA4\u8BC1");
					return;
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
}
