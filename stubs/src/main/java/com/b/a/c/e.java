// Stand-in for the reply of the HTTP client known only by its obfuscated name com.b.a (small
// working stand-in).
package com.b.a.c;

/**
 * Field a holds the body.
 */
public class e<T> {

	/** The body of the answer. */
	public T a;

	public e(T body) {
		this.a = body;
	}
}
