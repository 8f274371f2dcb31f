// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// a bar data set (one bar per entry, from 0 to y).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IBarDataSet extends IDataSet<Entry> {
}
