// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// draws bar data sets: a bar from 0 to y, bar-width wide, centred on each visible entry's x.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected BarDataProvider mChart;
    private final float[] mBar = new float[4];

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = set.getEntryForIndex(j);
                mBar[0] = e.getX() - half;
                mBar[1] = e.getY() * mAnimator.getPhaseY();
                mBar[2] = e.getX() + half;
                mBar[3] = 0f;
                trans.pointValuesToPixel(mBar);
                mRenderPaint.setColor(set.getColor(j));
                c.drawRect(mBar[0], Math.min(mBar[1], mBar[3]), mBar[2], Math.max(mBar[1], mBar[3]), mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        for (IBarDataSet set : data.getDataSets()) {
            // Values are drawn whenever enabled; MPAndroidChart also skips them when too many
            // entries are visible.
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = set.getEntryForIndex(j);
                mBar[0] = e.getX();
                mBar[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(mBar);
                // Text always sits above the bar's y end here, even for negative values, which
                // MPAndroidChart draws below the bar end by default.
                drawValue(c, set, e, mBar[0], mBar[1]);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}
