// Stand-in for the request holder of the HTTP client known only by its obfuscated name com.b.a
// (small working stand-in).
package com.b.a.c.b;

/**
 * Only its method enum is used.
 */
public class c_2 {

	/** The HTTP method of a request. */
	public enum a_2 {
		POST
	}
}
