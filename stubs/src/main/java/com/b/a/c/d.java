// Stand-in for the request parameters of the HTTP client known only by its obfuscated name com.b.a
// (small working stand-in).
package com.b.a.c;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Name/value pairs sent as a form body.
 */
public class d {

	private final List<String[]> pairs = new ArrayList<String[]>();

	/** Adds a parameter. */
	public void a(String name, String value) {
		pairs.add(new String[] { name, value });
	}

	/** The parameters as an application/x-www-form-urlencoded body (UTF-8). */
	public String formBody() {
		StringBuilder body = new StringBuilder();
		try {
			for (String[] pair : pairs) {
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
						.append(URLEncoder.encode(pair[1] == null ? "" : pair[1], "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return body.toString();
	}
}
