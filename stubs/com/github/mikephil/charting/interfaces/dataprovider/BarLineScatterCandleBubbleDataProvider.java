// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// what a renderer asks its chart for: the value-to-pixel transformer of an axis and the x window shown.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    float getLowestVisibleX();

    float getHighestVisibleX();
}
