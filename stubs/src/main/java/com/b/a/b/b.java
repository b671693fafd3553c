// Stand-in for the exception of the HTTP client known only by its obfuscated name com.b.a (no real
// name in the project; replaced by a small working stand-in).
package com.b.a.b;

/**
 * Why a request failed, handed to the failure callback.
 */
public class b extends Exception {

	private static final long serialVersionUID = 1L;

	public b(String message) {
		super(message);
	}

	public b(Throwable cause) {
		super(cause);
	}
}
