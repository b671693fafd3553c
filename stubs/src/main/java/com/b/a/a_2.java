// Stand-in for the HTTP client known only by its obfuscated name com.b.a (no real name in the
// project; replaced by a small working stand-in).
package com.b.a;

import android.os.Handler;
import android.os.Looper;

import com.b.a.b.b;
import com.b.a.c.a.d;
import com.b.a.c.b.c_2;
import com.b.a.c.e;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * a(method, url, params, callback) sends the parameters as a UTF-8 form body with HttpURLConnection
 * on a worker thread (https through the JVM's default trust store) and calls the callback back on
 * the main thread.
 */
public class a_2 {

	private static final ExecutorService WORKERS = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "com.b.a-http");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private int timeoutMillis = 15000;

	/** Sets the connect and read timeout in milliseconds. */
	public void a(long timeout) {
		this.timeoutMillis = (int) timeout;
	}

	/** Sends the request; the callback hears of it on the main thread. */
	public void a(c_2.a_2 method, final String url, com.b.a.c.d params, final d<String> callback) {
		final String methodName = method.name();
		final String body = params == null ? "" : params.formBody();
		final int timeout = timeoutMillis;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callback.a();
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.a();
				}
			});
		}
		WORKERS.execute(new Runnable() {
			@Override
			public void run() {
				send(methodName, url, body, timeout, callback);
			}
		});
	}

	private void send(String methodName, String url, String body, int timeout, final d<String> callback) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			connection.setRequestMethod(methodName);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			byte[] bytes = body.getBytes("UTF-8");
			connection.setFixedLengthStreamingMode(bytes.length);
			OutputStream out = connection.getOutputStream();
			try {
				out.write(bytes);
			} finally {
				out.close();
			}
			postProgress(callback, bytes.length, bytes.length, true);

			final int status = connection.getResponseCode();
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			byte[] answer = in == null ? new byte[0] : readAll(in);
			postProgress(callback, answer.length, answer.length, false);
			final String text = new String(answer, "UTF-8");
			if (status >= 200 && status < 300) {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.a(new e<String>(text));
					}
				});
			} else {
				String message = "HTTP " + status + " " + connection.getResponseMessage();
				postFailure(callback, new b(message), message);
			}
		} catch (IOException ex) {
			postFailure(callback, new b(ex), String.valueOf(ex.getMessage()));
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[8192];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			return buffer.toByteArray();
		} finally {
			in.close();
		}
	}

	private void postProgress(final d<String> callback, final long total, final long current,
			final boolean isUploading) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.a(total, current, isUploading);
			}
		});
	}

	private void postFailure(final d<String> callback, final b error, final String message) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callback.a(error, message);
			}
		});
	}
}
