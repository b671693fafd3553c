// Stand-in for an AndBase utility known only by its obfuscated name (AndBase, replaced by a small
// working stand-in).
package com.ab.i;

/**
 * The app passes its key through it; it decodes nothing.
 */
public class h {

	/** Hands back its argument unchanged. */
	public static String a(String value) {
		return value;
	}
}
