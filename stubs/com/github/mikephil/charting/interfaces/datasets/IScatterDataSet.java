// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// a scatter data set: the shape and its size.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;

public interface IScatterDataSet extends IDataSet<Entry> {
    ScatterChart.ScatterShape getScatterShape();

    /** Shape size in pixels. */
    float getScatterShapeSize();
}
