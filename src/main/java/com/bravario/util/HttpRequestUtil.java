/*
 * Sends one POST request per instance: send copies the params map into the library's request
 * object, and postRequest hands it to a new client with a HttpResponseHandler bound to this
 * instance. That handler reads callback, so setCallback must come before send, or results are only
 * logged.
 */
package com.bravario.util;

import android.content.Context;
import android.util.Log;

import com.b.a.c.b.c_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestUtil {
	static String tag = "MyHttpUtil";
	/**
	 * The listener of this instance's request only.
	 */
	HttpCallback callback = null;
	private Context context;
	private String url;
	private HashMap<String, String> params;

	public HttpRequestUtil(Context context, String url,
			HashMap<String, String> params) {
		this.context = context;
		this.url = url;
		this.params = params;
	}
	/**
	 * The URL is logged at error level on each send.
	 */
	public void send() {
		//创建请求参数
		Log.e("URL", this.url);
		com.b.a.c.d requestParams = new com.b.a.c.d();
		// params must not be null; each entry's name, not its value, is also logged.
		for (Map.Entry<String, String> entry : this.params.entrySet()) {
			requestParams.a(entry.getKey(), entry.getValue());
			Log.v(tag, entry.getKey());
		}
		//发起请求
		postRequest(this.url, requestParams);

	}

	//创建请求
	private void postRequest(String url, com.b.a.c.d params) {
		com.b.a.a_2 httpUtils = new com.b.a.a_2();
		//设置超时时间
		httpUtils.a(10000L);
		//发送post请求
		httpUtils.a(c_2.a_2.POST, url, params,
				new HttpResponseHandler(this));
	}

	public void setCallback(HttpCallback listener) {
		callback = listener;
	}

	/**
	 * These methods are invoked by HttpResponseHandler; onSuccess receives only bodies that parse
	 * as a JSON object.
	 */
	public static interface HttpCallback {
		public void onStart();

		public void onFailure(com.b.a.b.b exception, String msg);

		public void onSuccess(JSONObject jsonObject);
	}

}
