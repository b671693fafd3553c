package com.github.mikephil.charting.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the pie data of the pie chart library, known only by its obfuscated name (a plain
 * stand-in): the x labels and the one data set.
 */
public class n {

	private final List<String> xValues;
	private final o dataSet;

	public n(ArrayList<String> xValues, o dataSet) {
		this.xValues = xValues;
		this.dataSet = dataSet;
	}

	public List<String> getXVals() {
		return xValues;
	}

	public o getDataSet() {
		return dataSet;
	}
}
