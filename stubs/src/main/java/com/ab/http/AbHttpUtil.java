// Stand-in for AndBase's AbHttpUtil (AndBase, replaced by a small working stand-in).
package com.ab.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Sends GET and POST requests with HttpURLConnection on a worker thread and reports to an
 * {@link AbStringHttpResponseListener} on the main thread.
 */
public class AbHttpUtil {

	private static AbHttpUtil instance;

	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "AbHttpUtil");
			t.setDaemon(true);
			return t;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private int timeout = 10000;

	private AbHttpUtil() {
	}

	/** The one client of the app. */
	public static synchronized AbHttpUtil getInstance(Context context) {
		// The context is ignored in this stub, whereas AndBase's getInstance passes it to the
		// client it builds.
		if (instance == null) {
			instance = new AbHttpUtil();
		}
		return instance;
	}

	/** Sets the connect and read timeout in milliseconds. */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public void get(String url, AbStringHttpResponseListener listener) {
		send("GET", url, null, listener);
	}

	/** GET with the parameters in the query string. */
	public void get(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
		send("GET", url, params, listener);
	}

	public void post(String url, AbStringHttpResponseListener listener) {
		send("POST", url, null, listener);
	}

	/** POST with the parameters as a form body. */
	public void post(String url, AbRequestParams params, AbStringHttpResponseListener listener) {
		send("POST", url, params, listener);
	}

	private void send(final String method, final String url, AbRequestParams params,
			final AbStringHttpResponseListener listener) {
		final String form = params == null ? "" : params.toFormString();
		final int timeoutMillis = timeout;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			listener.onStart();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onStart();
				}
			});
		}
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String body;
				Throwable error = null;
				try {
					String target = url;
					if ("GET".equals(method) && form.length() > 0) {
						target = url + (url.indexOf('?') < 0 ? "?" : "&") + form;
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
					try {
						conn.setConnectTimeout(timeoutMillis);
						conn.setReadTimeout(timeoutMillis);
						conn.setRequestMethod(method);
						if ("POST".equals(method)) {
							byte[] out = form.getBytes("UTF-8");
							conn.setDoOutput(true);
							conn.setRequestProperty("Content-Type",
									"application/x-www-form-urlencoded; charset=UTF-8");
							conn.setFixedLengthStreamingMode(out.length);
							OutputStream os = conn.getOutputStream();
							try {
								os.write(out);
							} finally {
								os.close();
							}
						}
						status = conn.getResponseCode();
						InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
						body = read(in);
					} finally {
						conn.disconnect();
					}
					if (status != HttpURLConnection.HTTP_OK) {
						error = new IOException("HTTP " + status);
						if (body.length() == 0) {
							body = error.getMessage();
						}
					}
				} catch (Exception e) {
					error = e;
					body = e.getMessage() != null ? e.getMessage() : e.toString();
				}
				deliver(listener, status, body, error);
			}
		});
	}

	private void deliver(final AbStringHttpResponseListener listener, final int status,
			final String body, final Throwable error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					listener.onSuccess(status, body);
				} else {
					listener.onFailure(status, body, error);
				}
				listener.onFinish();
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buf.write(chunk, 0, n);
			}
			return buf.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
