// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// draws scatter data sets: one shape per visible entry.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws every visible scatter set by mapping each entry in the current x bounds to pixels, with y
 * scaled by the animator's phase, and skips points outside the content rectangle. Only the circle
 * shape is drawn here, while MPAndroidChart also draws squares, triangles, crosses and its other
 * shapes.
 */
public class ScatterChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected ScatterDataProvider mChart;
    private final float[] mPoint = new float[2];

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IScatterDataSet set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float half = set.getScatterShapeSize() / 2f;
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                if (!toPixel(trans, set.getEntryForIndex(j))) continue;
                mRenderPaint.setColor(set.getColor(j));
                switch (set.getScatterShape()) {
                    case CIRCLE:
                        c.drawCircle(mPoint[0], mPoint[1], half, mRenderPaint);
                        break;
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (data == null) return;
        for (IScatterDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = set.getEntryForIndex(j);
                if (toPixel(trans, e)) drawValue(c, set, e, mPoint[0], mPoint[1] - set.getScatterShapeSize() / 2f);
            }
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    private boolean toPixel(Transformer trans, Entry e) {
        mPoint[0] = e.getX();
        mPoint[1] = e.getY() * mAnimator.getPhaseY();
        trans.pointValuesToPixel(mPoint);
        return mViewPortHandler.isInBoundsLeft(mPoint[0]) && mViewPortHandler.isInBoundsRight(mPoint[0])
                && mViewPortHandler.isInBoundsY(mPoint[1]);
    }
}
