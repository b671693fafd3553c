// Stand-in for the request callback of the HTTP client known only by its obfuscated name com.b.a
// (small working stand-in).
package com.b.a.c.a;

import com.b.a.b.b;
import com.b.a.c.e;

/**
 * The client calls it on the main thread: a() before the request, a(long, long, boolean) as the
 * body is sent and received, then a(e) for a 2xx answer or a(b, String) otherwise.
 */
public abstract class d<T> {

	/** Called before the request is sent. */
	public void a() {
	}

	/** Progress: total and current bytes, isUploading while the body is being sent. */
	public void a(long total, long current, boolean isUploading) {
	}

	/** Called when the request failed: no answer, or a status other than 2xx. */
	public abstract void a(b error, String message);

	/** Called with the answer of a 2xx status. */
	public abstract void a(e<T> result);
}
