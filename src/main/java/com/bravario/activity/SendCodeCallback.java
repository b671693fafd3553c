/*
 * Handles the request that sends a verification code for TixianAct. On code "1000" it shows a
 * fixed toast and stores the server's yzm value in expectedCode, which ConfirmCodeWatcher compares
 * with the typed code.
 */
package com.bravario.activity;

import org.json.JSONObject;

import com.ab.http.AbStringHttpResponseListener;
import com.bravario.util.ToastUtil;
import com.bravario.util.Validator;

class SendCodeCallback extends AbStringHttpResponseListener
{
	final TixianAct activity;

	SendCodeCallback(TixianAct tixianact)
	{
		super();
		activity = tixianact;
	}

	public void onStart()
	{
	}

	public void onFinish()
	{
	}

	public void onFailure(int statusCode, String content, Throwable error)
	{
		// A network failure only shows the text; unlike a non-1000 reply, it does not reset the
		// send button or the countdown.
		ToastUtil.showToast(content);
	}

	public void onSuccess(int statusCode, String content)
	{
		if (!Validator.isEmpty(content))
		{
			try
			{
				JSONObject jsonobject = new JSONObject(content);
				if (jsonobject.getString("code").equals("1000"))
				{
					ToastUtil.showToast("\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001,\u8BF7\u6CE8\u610F\u67E5\u6536");
					JSONObject data = jsonobject.getJSONObject("data");
					activity.expectedCode = data.getString("yzm");
				} else
				{
					ToastUtil.showToast(jsonobject.getString("message"));
					// Any other code resets the send flow: it clears the code field, relabels and
					// re-enables the send button, and sets countdownSeconds back to 60. It also
					// removes every pending message and callback from countdownHandler, so no
					// queued countdown step runs.
					activity.yzm.setText("");
					activity.sendCode.setText("\u91CD\u65B0\u83B7\u53D6");
					activity.countdownSeconds = 60L;
					activity.sendCode.setEnabled(true);
					activity.countdownHandler.removeCallbacksAndMessages(null);
					ToastUtil.showToast("\u8BF7\u91CD\u65B0\u83B7\u53D6\u9A8C\u8BC1\u7801");
				}
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
		}
	}
}
