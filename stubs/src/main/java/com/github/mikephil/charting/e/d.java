// Stand-in for the legend of the pie chart library, known only by its obfuscated name (a plain stand-in).
package com.github.mikephil.charting.e;

/**
 * The stand-in chart draws no legend, so its settings are taken and not kept.
 */
public class d {

	/** The shape the legend draws beside each label. */
	public enum b {
		NONE
	}

	/** Would set the shape beside each label; the stand-in draws no legend. */
	public void a(b legendForm) {
	}

	/** Would set the size of the shape beside each label; the stand-in draws no legend. */
	public void a(float size) {
	}

	/** Would set the space between the entries; the stand-in draws no legend. */
	public void b(float space) {
	}

	/** Would set the text colour; the stand-in draws no legend. */
	public void a(int color) {
	}
}
