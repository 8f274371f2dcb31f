// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// bubble data (a combined chart may hold it; the stand-in has no bubble renderer).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class BubbleData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
}
