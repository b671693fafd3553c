package com.github.mikephil.charting.a;

/**
 * Stands in for a chart entry of the pie chart library, known only by its obfuscated name (a plain
 * stand-in): one value at one x index.
 */
public class l {

	private final float value;
	private final int xIndex;

	public l(float value, int xIndex) {
		this.value = value;
		this.xIndex = xIndex;
	}

	public float getVal() {
		return value;
	}

	public int getXIndex() {
		return xIndex;
	}
}
