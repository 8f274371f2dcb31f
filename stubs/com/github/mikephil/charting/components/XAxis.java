// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// the horizontal axis (drawn below the content).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
