package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for a pie data set of the pie chart library, known only by its obfuscated name (a plain
 * stand-in): the entries, their label, colours and the space between slices.
 */
public class o {

	private final List<l> entries;
	private final String label;
	private List<Integer> colors = new ArrayList<Integer>();
	private float sliceSpace;

	public o(ArrayList<l> entries, String label) {
		this.entries = entries == null ? new ArrayList<l>() : entries;
		this.label = label;
	}

	/** Sets the space between slices (degrees). */
	public void a(float space) {
		sliceSpace = space;
	}

	/** Sets the slice colours, used in turn. */
	public void a(ArrayList<Integer> colorList) {
		colors = colorList == null ? new ArrayList<Integer>() : colorList;
	}

	public List<l> getEntries() {
		return entries;
	}

	public String getLabel() {
		return label;
	}

	public List<Integer> getColors() {
		return colors;
	}

	public float getSliceSpace() {
		return sliceSpace;
	}
}
