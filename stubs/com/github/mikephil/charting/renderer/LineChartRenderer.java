// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// draws line data sets: straight segments between the visible entries (coloured per segment),
// circles at the entries (drawExtras) and the value texts.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected LineDataProvider mChart;
    protected Paint mCirclePaintInner;
    private final float[] mPoints = new float[4];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaintInner.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeCap(Paint.Cap.ROUND);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() < 2) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            mRenderPaint.setStrokeWidth(set.getLineWidth());
            // one segment to each visible entry from the one before it, so the lines reach the edges
            for (int j = Math.max(1, mXBounds.min); j <= Math.min(set.getEntryCount() - 1, mXBounds.max + 1); j++) {
                Entry a = set.getEntryForIndex(j - 1);
                Entry b = set.getEntryForIndex(j);
                mPoints[0] = a.getX();
                mPoints[1] = a.getY() * mAnimator.getPhaseY();
                mPoints[2] = b.getX();
                mPoints[3] = b.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(mPoints);
                mRenderPaint.setColor(set.getColor(j - 1));
                c.drawLine(mPoints[0], mPoints[1], mPoints[2], mPoints[3], mRenderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            // Values are drawn whenever enabled; MPAndroidChart also skips them when too many
            // entries are visible.
            if (!set.isVisible() || !set.isDrawValuesEnabled()) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = set.getEntryForIndex(j);
                mPoints[0] = e.getX();
                mPoints[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(mPoints);
                if (!mViewPortHandler.isInBoundsY(mPoints[1])) continue;
                // MPAndroidChart lifts the text by 1.75 circle radii, halved when circles are off;
                // here it is one radius or nothing.
                float lift = set.isDrawCirclesEnabled() ? set.getCircleRadius() : 0f;
                drawValue(c, set, e, mPoints[0], mPoints[1] - lift);
            }
        }
    }

    /** Draws the circles at the entries: filled in the circle colour, with a hole if enabled. */
    @Override
    public void drawExtras(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) return;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled() || set.getEntryCount() == 0) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mXBounds.set(mChart, set);
            float radius = set.getCircleRadius();
            float hole = set.getCircleHoleRadius();
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int j = mXBounds.min; j <= mXBounds.max; j++) {
                Entry e = set.getEntryForIndex(j);
                mPoints[0] = e.getX();
                mPoints[1] = e.getY() * mAnimator.getPhaseY();
                trans.pointValuesToPixel(mPoints);
                if (!mViewPortHandler.isInBoundsY(mPoints[1])) continue;
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(mPoints[0], mPoints[1], radius, mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && hole < radius) {
                    c.drawCircle(mPoints[0], mPoints[1], hole, mCirclePaintInner);
                }
            }
        }
    }
}
