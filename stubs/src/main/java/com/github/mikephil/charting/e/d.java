package com.github.mikephil.charting.e;

/**
 * Stands in for the legend of the pie chart library, known only by its obfuscated name (a plain
 * stand-in): keeps its settings; the stand-in chart draws no legend.
 */
public class d {

	/** The shape the legend draws beside each label. */
	public enum b {
		NONE
	}

	private b form;
	private float formSize;
	private float entrySpace;
	private int textColor;

	/** Sets the shape beside each label. */
	public void a(b legendForm) {
		form = legendForm;
	}

	/** Sets the size of the shape beside each label. */
	public void a(float size) {
		formSize = size;
	}

	/** Sets the space between the entries. */
	public void b(float space) {
		entrySpace = space;
	}

	/** Sets the text colour. */
	public void a(int color) {
		textColor = color;
	}
}
