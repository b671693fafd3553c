/*
 * Re-exports the windows styleable array as StyleAttrs.windows. The field refers to that same
 * array object, so its index order is exactly R.styleable.windows's order.
 */
package com.bravario.activity;

/**
 * Attribute sets read by the app's own views. {@code StyleAttrs.windows} holds CycleView's nine
 * attributes (res/values/attrs.xml) in the order CycleView reads them by index.
 */
public final class AttrIds {

	public static final class StyleAttrs {
		public static final int[] windows = R.styleable.windows;
	}
}
