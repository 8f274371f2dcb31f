// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// a colour set for data sets.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    /** Material palette: blue, green, amber, red (500 shades). */
    public static final int[] MATERIAL_COLORS = {0xFF2196F3, 0xFF4CAF50, 0xFFFFC107, 0xFFF44336};
}
