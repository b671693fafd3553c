/*
 * Loads the bound bank card for TixianAct. A code "1000" response fills the activity's icon URL,
 * bank title, last digits and full number. It also saves the cid to user preferences and updates
 * the icon, name and tail-number views. Any other code shows the server message. A network failure
 * shows a fixed toast, and the loading dialog is dismissed when the request ends.
 */
package com.bravario.activity;

import org.json.JSONObject;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.LogUtil;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class BankInfoCallback extends AbStringHttpResponseListener
{
	final TixianAct activity;

	BankInfoCallback(TixianAct tixianact)
	{
		super();
		activity = tixianact;
	}

	public void onStart()
	{
		if (!activity.isFinishing())
		{
			activity.loadingDialog.dismiss();
			return;
		} else
		{
			return;
		}
	}

	public void onFinish()
	{
		activity.loadingDialog.dismiss();
	}

	public void onFailure(int statusCode, String content, Throwable error)
	{
		ToastUtil.showToast("\u7F51\u7EDC\u8BBF\u95EE\u5931\u8D25");
	}

	public void onSuccess(int statusCode, String content)
	{
		if (!Validator.isEmpty(content))
		{
			try
			{
				LogUtil.log("BANKINFO", content);
				JSONObject jsonobject = new JSONObject(content);
				if (jsonobject.getString("code").equals("1000"))
				{
					JSONObject data = jsonobject.getJSONObject("data");
					activity.bankIconUrl = data.getString("bank_icon");
					activity.bankTitle = data.getString("bank_name");
					activity.cardLastDigits = data.getString("bank_num");
					activity.bankCardNumber = data.getString("bank_whole_num");
					String cid = data.getString("cid");
					PreferenceUtil.saveUserValue(activity.context, "CID", cid);
					com.image.loader.ImageLoader.a().a(activity.bankIconUrl, activity.img, true);
					activity.bankName.setText(activity.bankTitle);
					// The label is a fixed prefix ending in two spaces, followed by bank_num; for
					// example, bank_num "1234" shows the prefix, two spaces, then 1234.
					activity.lastNumber.setText((new StringBuilder("\u5C3E\u53F7  ")).append(activity.cardLastDigits).toString());
				} else
				{
					ToastUtil.showToast(jsonobject.getString("message"));
				}
			}
			catch (Exception exception)
			{
				// A missing field stops the update part-way; fields assigned before it keep their
				// new values.
				exception.printStackTrace();
			}
		}
	}
}
