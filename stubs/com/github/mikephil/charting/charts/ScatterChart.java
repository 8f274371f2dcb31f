// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// holds the scatter shapes (the stand-in has no separate scatter chart view; CombinedChart draws scatter data).
package com.github.mikephil.charting.charts;

public final class ScatterChart {
    public enum ScatterShape {
        CIRCLE
    }

    private ScatterChart() {
    }
}
