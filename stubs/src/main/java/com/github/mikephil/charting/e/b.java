package com.github.mikephil.charting.e;

/**
 * Stands in for a highlight of the pie chart library, known only by its obfuscated name (a plain
 * stand-in): which value to highlight. The app only clears highlights (passes null).
 */
public class b {
}
