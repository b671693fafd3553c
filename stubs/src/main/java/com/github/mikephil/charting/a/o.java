// Stand-in for a pie data set of the pie chart library, known only by its obfuscated name (a plain stand-in).
package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries and their colours; the stand-in chart draws no label and no space between slices.
 */
public class o {

	private final List<l> entries;
	private List<Integer> colors = new ArrayList<Integer>();

	/**
	 * The label argument is dropped here, unlike MPAndroidChart, where the data set keeps its
	 * label for the legend.
	 */
	public o(ArrayList<l> entries, String label) {
		this.entries = entries == null ? new ArrayList<l>() : entries;
	}

	/** Would set the space between slices (degrees); the stand-in draws the slices plainly. */
	public void a(float space) {
	}

	/** Sets the slice colours, used in turn. */
	public void a(ArrayList<Integer> colorList) {
		colors = colorList == null ? new ArrayList<Integer>() : colorList;
	}

	public List<l> getEntries() {
		return entries;
	}

	public List<Integer> getColors() {
		return colors;
	}
}
