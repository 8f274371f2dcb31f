// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// candle data (a combined chart may hold it; the stand-in has no candle renderer).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public class CandleData extends BarLineScatterCandleBubbleData<IDataSet<Entry>> {
}
