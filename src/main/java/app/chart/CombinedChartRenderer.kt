/*
 * Replaces the library's combined renderer with one that draws bar data with the stock bar
 * renderer, line data with LineCircleRenderer and scatter data with NoOpRenderer, so scatter
 * entries draw nothing.
 */
package app.chart

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class CombinedChartRenderer(
    chart: CombinedChart?, animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?
) : com.github.mikephil.charting.renderer.CombinedChartRenderer(
    chart, animator,
    viewPortHandler
) {
    /**
     * Rebuilds the sub-renderers in the chart's draw order. It returns early with the list left
     * empty when mChart.get() yields null.
     */
    override fun createRenderers() {
        // Clearing first stops repeated calls from stacking duplicate renderers.
        mRenderers.clear()
        val chart: CombinedChart = mChart.get() as CombinedChart?
            ?: return
        // A renderer is added only for data kinds the chart holds, in drawOrder order. For
        // example, [BAR, LINE] with both data kinds set yields the bar renderer, then
        // LineCircleRenderer, so lines are drawn over bars.
        for (drawOrder in chart.drawOrder) {
            when (drawOrder) {
                CombinedChart.DrawOrder.BAR -> if (chart.barData != null) {
                    mRenderers.add(BarChartRenderer(chart, mAnimator, mViewPortHandler))
                }
                CombinedChart.DrawOrder.BUBBLE -> if (chart.bubbleData != null) {
                }
                CombinedChart.DrawOrder.LINE -> if (chart.lineData != null) {
                    mRenderers.add(
                        LineCircleRenderer(
                            chart, mAnimator, mViewPortHandler
                        )
                    )
                }
                CombinedChart.DrawOrder.CANDLE -> if (chart.candleData != null) {
                }
                CombinedChart.DrawOrder.SCATTER -> if (chart.scatterData != null) {
                    // Scatter data stays in the chart's data but gets a renderer that puts nothing
                    // on the canvas.
                    mRenderers.add(NoOpRenderer(chart, mAnimator, mViewPortHandler))
                }
                else -> {
                }
            }
        }
    }
}
