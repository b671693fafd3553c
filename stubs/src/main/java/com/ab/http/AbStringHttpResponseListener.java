// Stand-in for AndBase's AbStringHttpResponseListener (AndBase, replaced by a small working
// stand-in).
package com.ab.http;

/**
 * The callbacks of one request made by {@link AbHttpUtil}, all called on the main thread: onStart,
 * then onSuccess or onFailure, then onFinish.
 */
public abstract class AbStringHttpResponseListener {

	/** Called before the request is sent. */
	public abstract void onStart();

	/** Called with the body of an HTTP 200 answer. */
	public abstract void onSuccess(int statusCode, String content);

	/** Called with the status (0 if no answer came) and the body or error message otherwise. */
	public abstract void onFailure(int statusCode, String content, Throwable error);

	/** Called last, after onSuccess or onFailure. */
	public abstract void onFinish();
}
