// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by Maven Central):
// the chart view. It lays out the content rectangle inside the view, fits the axes to the data,
// and draws grid background, grid lines, axis lines, axis labels and then the data through its renderer.
// Touch gestures (drag, scale, highlight) are not implemented: their settings are kept only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Refits its axes, offsets and transformers on every draw, so setter changes show on the next
 * frame, and places each axis's labels evenly from axis minimum to maximum. Unlike MPAndroidChart,
 * where many of these members belong to BarLineChartBase, it never draws the legend or the
 * description, and it does not round label steps to neat intervals.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup implements BarLineScatterCandleBubbleDataProvider {
    protected T mData;
    protected DataRenderer mRenderer;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected final Legend mLegend = new Legend();
    protected Description mDescription = new Description();

    protected boolean mTouchEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom = false;
    protected float mMaxHighlightDistance;
    protected boolean mAutoScaleMinMaxEnabled = false;
    protected boolean mDrawGridBackground = false;
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float[] mCustomOffsets;
    private final float[] mExtraOffsets = new float[4];
    private float mVisibleXRangeMin, mVisibleXRangeMax;
    private final float[] mVisibleYRangeMin = new float[2], mVisibleYRangeMax = new float[2];
    private float mLowestVisibleX, mHighestVisibleX;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(Utils.convertDpToPixel(1f));
    }

    public void setData(T data) {
        mData = data;
        if (data != null) calcMinMax();
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public void setRenderer(DataRenderer renderer) {
        if (renderer != null) mRenderer = renderer;
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setMaxHighlightDistance(float distanceDp) {
        mMaxHighlightDistance = Utils.convertDpToPixel(distanceDp);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** When on, the axes are fitted to the data again on every draw. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        // This refits the axes to all of the data. In MPAndroidChart, auto-scaling fits the y axes
        // only to the entries inside the visible x range.
        mAutoScaleMinMaxEnabled = enabled;
    }

    public boolean isAutoScaleMinMaxEnabled() {
        return mAutoScaleMinMaxEnabled;
    }

    /** Fixed offsets (pixels) of the content from the view's edges; no room is then made for labels. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** Offsets (dp) added to the automatic ones. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = Utils.convertDpToPixel(left);
        mExtraOffsets[1] = Utils.convertDpToPixel(top);
        mExtraOffsets[2] = Utils.convertDpToPixel(right);
        mExtraOffsets[3] = Utils.convertDpToPixel(bottom);
    }

    /** Limits the x span shown at once (0 = no limit); the window starts at the x axis minimum. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // In MPAndroidChart these limits bound zooming, and the view can be dragged or moved along
        // x. Here no gesture or move exists, so the window stays fixed.
        mVisibleXRangeMin = minXRange;
        mVisibleXRangeMax = maxXRange;
    }

    public void setVisibleYRange(float minYRange, float maxYRange, YAxis.AxisDependency axis) {
        mVisibleYRangeMin[axis.ordinal()] = minYRange;
        mVisibleYRangeMax[axis.ordinal()] = maxYRange;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public float getLowestVisibleX() {
        return mLowestVisibleX;
    }

    @Override
    public float getHighestVisibleX() {
        return mHighestVisibleX;
    }

    /** Fits the x axis and both y axes to the data. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            YAxis.AxisDependency dep = axis.getAxisDependency();
            float min = mData.getYMin(dep), max = mData.getYMax(dep);
            if (min > max) {
                // no set uses this axis: share the other one's range
                YAxis.AxisDependency other = dep == YAxis.AxisDependency.LEFT ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT;
                min = mData.getYMin(other);
                max = mData.getYMax(other);
            }
            axis.calculate(min, max);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        if (mData == null) {
            mLabelPaint.setColor(Color.GRAY);
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mLabelPaint);
            return;
        }
        if (mAutoScaleMinMaxEnabled) calcMinMax();
        calculateOffsets();
        prepareTransformers();

        RectF content = mViewPortHandler.getContentRect();
        if (mDrawGridBackground) canvas.drawRect(content, mGridBackgroundPaint);
        drawXAxis(canvas, content);
        drawYAxis(canvas, content, mAxisLeft);
        drawYAxis(canvas, content, mAxisRight);
        if (mRenderer != null) {
            int save = canvas.save();
            canvas.clipRect(content);
            mRenderer.drawData(canvas);
            canvas.restoreToCount(save);
            mRenderer.drawExtras(canvas);
            mRenderer.drawValues(canvas);
        }
    }

    private void calculateOffsets() {
        float left, top, right, bottom;
        if (mCustomOffsets != null) {
            left = mCustomOffsets[0];
            top = mCustomOffsets[1];
            right = mCustomOffsets[2];
            bottom = mCustomOffsets[3];
        } else {
            float pad = Utils.convertDpToPixel(10f);
            left = mExtraOffsets[0] + pad + labelWidth(mAxisLeft);
            top = mExtraOffsets[1] + pad;
            right = mExtraOffsets[2] + pad + labelWidth(mAxisRight);
            bottom = mExtraOffsets[3] + pad + (showsLabels(mXAxis) ? mXAxis.getTextSize() * 1.5f : 0f);
        }
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private void prepareTransformers() {
        float xRange = visibleRange(mXAxis.getAxisRange(), mVisibleXRangeMin, mVisibleXRangeMax);
        mLowestVisibleX = mXAxis.mAxisMinimum;
        mHighestVisibleX = mXAxis.mAxisMinimum + xRange;
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            int i = axis.getAxisDependency().ordinal();
            float yRange = visibleRange(axis.getAxisRange(), mVisibleYRangeMin[i], mVisibleYRangeMax[i]);
            getTransformer(axis.getAxisDependency()).prepare(mXAxis.mAxisMinimum, xRange, axis.mAxisMinimum, yRange);
        }
    }

    private static float visibleRange(float range, float min, float max) {
        if (max > 0f && range > max) range = max;
        if (min > 0f && range < min) range = min;
        return range;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float labelWidth(YAxis axis) {
        if (!showsLabels(axis)) return 0f;
        mLabelPaint.setTextSize(axis.getTextSize());
        return Math.max(mLabelPaint.measureText(label(axis.mAxisMinimum)), mLabelPaint.measureText(label(axis.mAxisMaximum)))
                + Utils.convertDpToPixel(5f);
    }

    /**
     * Labels show either a whole number or one decimal. MPAndroidChart's default axis formatter
     * instead sets the number of decimals from the label interval.
     */
    private static String label(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
    }

    private void drawXAxis(Canvas c, RectF content) {
        if (!mXAxis.isEnabled()) return;
        float[] pt = new float[2];
        int count = mXAxis.getLabelCount();
        float step = (mHighestVisibleX - mLowestVisibleX) / (count - 1);
        mLabelPaint.setTextSize(mXAxis.getTextSize());
        mLabelPaint.setColor(mXAxis.getTextColor());
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float value = mLowestVisibleX + i * step;
            pt[0] = value;
            mLeftAxisTransformer.pointValuesToPixel(pt);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(mXAxis.getGridColor());
                c.drawLine(pt[0], content.top, pt[0], content.bottom, mLinePaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                c.drawText(label(value), pt[0], content.bottom + mXAxis.getTextSize() * 1.2f, mLabelPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(mXAxis.getAxisLineColor());
            c.drawLine(content.left, content.bottom, content.right, content.bottom, mLinePaint);
        }
    }

    private void drawYAxis(Canvas c, RectF content, YAxis axis) {
        if (!axis.isEnabled()) return;
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float[] pt = new float[2];
        int count = axis.getLabelCount();
        float min = axis.mAxisMinimum;
        float step = axis.getAxisRange() / (count - 1);
        mLabelPaint.setTextSize(axis.getTextSize());
        mLabelPaint.setColor(axis.getTextColor());
        mLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = Utils.convertDpToPixel(3f);
        for (int i = 0; i < count; i++) {
            float value = min + i * step;
            pt[1] = value;
            getTransformer(axis.getAxisDependency()).pointValuesToPixel(pt);
            if (!mViewPortHandler.isInBoundsY(pt[1])) continue;
            if (axis.isDrawGridLinesEnabled()) {
                mLinePaint.setColor(axis.getGridColor());
                c.drawLine(content.left, pt[1], content.right, pt[1], mLinePaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                float x = left ? content.left - gap : content.right + gap;
                c.drawText(label(value), x, pt[1] + axis.getTextSize() / 3f, mLabelPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mLinePaint.setColor(axis.getAxisLineColor());
            float x = left ? content.left : content.right;
            c.drawLine(x, content.top, x, content.bottom, mLinePaint);
        }
    }
}
