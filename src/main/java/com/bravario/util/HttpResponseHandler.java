/*
 * Forwards the library's request events to the owning HttpRequestUtil's callback, read afresh from
 * its package-private field on each event. When no callback is set it only logs under
 * HttpRequestUtil.tag. The body text is parsed before onSuccess is called.
 */
package com.bravario.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseHandler
 */
class HttpResponseHandler extends com.b.a.c.a.d<String> {
    final HttpRequestUtil httpRequestUtil;

    HttpResponseHandler(HttpRequestUtil httpRequestUtil) {
        this.httpRequestUtil = httpRequestUtil;
    }

    @Override
    public void a() {
        super.a();
        if (httpRequestUtil.callback != null) {
            httpRequestUtil.callback.onStart();
        } else {
            LogUtil.log(HttpRequestUtil.tag, "onStart onHpptUtil==NULL");
        }
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        // Only logs when no callback is set, and the logged text says onStart; HttpCallback has no
        // progress method.
        super.a(total, current, isUploading);
        if (httpRequestUtil.callback == null) {
            LogUtil.log(HttpRequestUtil.tag, "onStart onHpptUtil==NULL");
        }
    }

    @Override
    public void a(com.b.a.b.b ex, String msg) {

        // With no callback the error is only logged, and its stack trace is not printed.
        if (httpRequestUtil.callback != null) {
            httpRequestUtil.callback.onFailure(ex, msg);
            LogUtil.log(HttpRequestUtil.tag + " onFailure", msg);
            ex.printStackTrace();
        } else {
            LogUtil.log(HttpRequestUtil.tag, "onFailure onHpptUtil==NULL");
        }
    }

    @Override
    public void a(com.b.a.c.e<String> result) {
        try {
            // If the text is not a JSON object, the listener hears of it as a failure.
            JSONObject jsonData = new JSONObject(result.a);

            if (httpRequestUtil.callback != null) {
                httpRequestUtil.callback.onSuccess(jsonData);
            } else {
                LogUtil.log(HttpRequestUtil.tag,
                        "onSuccess  onHpptUtil==NULL");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            a(new com.b.a.b.b(e), e.getMessage());
        }
    }
}
