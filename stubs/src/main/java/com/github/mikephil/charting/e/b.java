// Stand-in for a highlight of the pie chart library, known only by its obfuscated name (a plain
// stand-in).
package com.github.mikephil.charting.e;

/**
 * Which value to highlight. The app only clears highlights (passes null).
 */
public class b {
}
