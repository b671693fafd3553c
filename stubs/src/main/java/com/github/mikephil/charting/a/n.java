// Stand-in for the pie data of the pie chart library, known only by its obfuscated name (a plain stand-in).
package com.github.mikephil.charting.a;

import java.util.ArrayList;

/**
 * The one data set of the chart; the stand-in chart draws no labels, so the x labels are not kept.
 */
public class n {

	private final o dataSet;

	public n(ArrayList<String> xValues, o dataSet) {
		this.dataSet = dataSet;
	}

	public o getDataSet() {
		return dataSet;
	}
}
