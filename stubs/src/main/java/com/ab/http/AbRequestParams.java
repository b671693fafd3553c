// Stand-in for AndBase's AbRequestParams (AndBase, replaced by a small working stand-in).
package com.ab.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form parameters of a request, in the order they were put.
 */
public class AbRequestParams {

	private final Map<String, String> params = new LinkedHashMap<String, String>();

	/** Sets a parameter; a null value is skipped, a later value for the same key replaces the earlier one. */
	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	/** The parameters as an application/x-www-form-urlencoded UTF-8 string. */
	String toFormString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
