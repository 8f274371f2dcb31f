/*
 * Extends the line renderer so that, after the normal extras, each visible line set with circles
 * enabled gets an outlined circle at every visible entry, in the set's line colour and
 * circleRadius. Entry values go through the set's axis transformer to pixels, with y scaled by the
 * animation phase. One two-slot pointBuffer is reused for every point, so drawing allocates no
 * arrays.
 */
package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class LineCircleRenderer(
    chart: LineDataProvider?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) : LineChartRenderer(chart, animator, viewPortHandler) {
    private val pointBuffer = FloatArray(2)
    override fun drawExtras(c: Canvas) {
        super.drawExtras(c)
        // STROKE on the shared render paint makes the circles outlines rather than filled discs.
        mRenderPaint.style = Paint.Style.STROKE
        val phaseY: Float = mAnimator.phaseY
        pointBuffer.set(0,0f)
        pointBuffer.set(1,0f)
        val dataSets: List<ILineDataSet> = mChart.lineData.dataSets
        for (i in dataSets.indices) {
            val dataSet: ILineDataSet = dataSets[i]
            // Skips sets that are hidden, sets that draw no circles, and sets with no entries.
            if (!dataSet.isVisible ||
                !dataSet.isDrawCirclesEnabled || dataSet.entryCount == 0
            ) continue
            mCirclePaintInner.setColor(dataSet.circleHoleColor)
            val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
            // mXBounds gives this set's first visible entry index (min) and the span of visible
            // indices (range) for the current viewport.
            mXBounds.set(mChart, dataSet)
            mRenderPaint.color = dataSet.color
            val circleSize: Float = dataSet.circleRadius
            val entryCount: Int = mXBounds.range
            val entries = mXBounds.min
            // With min 3 and range 5, the loop visits indices 3 through 8 inclusive.
            val maxEntries =entryCount + entries // calculate the highest visible x

            for (j in entries..maxEntries) {
                val e: Entry? = dataSet.getEntryForIndex(j)
                    ?: break
                pointBuffer.set(0, e?.x ?: 0f)
                // phaseY scales y so the circles follow an animating line: at phase 0.5, a value
                // of 40 is plotted at 20.
                pointBuffer.set(1, (e?.y ?: 0f) * phaseY)
                // Converts pointBuffer in place from chart values to screen pixels.
                trans.pointValuesToPixel(pointBuffer)
                // Once a point lies right of the content, no later entry in this set is drawn.
                if (!mViewPortHandler.isInBoundsRight(pointBuffer.get(0))) break
                // A point left of the content or outside it vertically is skipped, but later
                // points may still be in view, so the loop goes on.
                if (!mViewPortHandler.isInBoundsLeft(pointBuffer.get(0)) ||
                    !mViewPortHandler.isInBoundsY(pointBuffer.get(1))
                ) continue
                c.drawCircle(
                    pointBuffer.get(0),
                    pointBuffer.get(1),
                    circleSize,
                    mRenderPaint
                )

            }

        }

    }
}
