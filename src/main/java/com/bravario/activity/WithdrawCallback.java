/*
 * Handles the withdrawal submission for TixianAct. It shows the loading dialog on start unless the
 * activity is finishing, and dismisses it on finish. Code 1000 shows a fixed toast, saves ISFIRST
 * as "1" and closes the activity. Other codes show the server message and keep the screen open.
 */
package com.bravario.activity;

import org.json.JSONObject;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.PreferenceUtil;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class WithdrawCallback extends AbStringHttpResponseListener
{
	final TixianAct activity;

	WithdrawCallback(TixianAct tixianact)
	{
		super();
		activity = tixianact;
	}

	public void onStart()
	{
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
		activity.loadingDialog.dismiss();
	}

	public void onFailure(int statusCode, String content, Throwable error)
	{
		ToastUtil.showToast(content);
	}

	public void onSuccess(int statusCode, String content)
	{
		if (!Validator.isEmpty(content))
		{
			try
			{
				JSONObject jsonobject = new JSONObject(content);
				// parseInt throws on a non-numeric code; the catch then only logs, and the screen
				// stays as it was.
				if (Integer.parseInt(jsonobject.getString("code")) == 1000)
				{
					ToastUtil.showToast("\u63D0\u73B0\u6210\u529F");
					PreferenceUtil.saveUserValue(activity.context, "ISFIRST", "1");
					activity.finish();
				} else
				{
					ToastUtil.showToast(jsonobject.getString("message"));
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
}
