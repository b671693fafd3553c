// Stand-in for the colour helper of the pie chart library, known only by its obfuscated name (a
// plain stand-in).
package com.github.mikephil.charting.e;

import android.graphics.Color;

public class a_2 {

	private a_2() {
	}

	/** A light blue of the chart's palette. */
	public static int a() {
		return Color.rgb(51, 181, 229);
	}
}
