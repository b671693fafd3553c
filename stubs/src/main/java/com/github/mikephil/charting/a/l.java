// Stand-in for a chart entry of the pie chart library, known only by its obfuscated name (a plain stand-in).
package com.github.mikephil.charting.a;

/**
 * One value of the chart; the stand-in chart draws the entries in their order, so the x index is not kept.
 */
public class l {

	private final float value;

	public l(float value, int xIndex) {
		this.value = value;
	}

	public float getVal() {
		return value;
	}
}
