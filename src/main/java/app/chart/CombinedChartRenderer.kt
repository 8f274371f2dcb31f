package app.chart

import com.github.mikephil.charting.charts.CombinedChart
import k5.f_2
import m5.j_2

class CombinedChartRenderer(
    chart: CombinedChart?, animator: a5.a_2?,
    viewPortHandler: j_2?
) : f_2(
    chart, animator,
    viewPortHandler
) {
    /**
     * Rebuilds the sub-renderers in the chart's draw order. It returns early with the list left
     * empty when h.get() yields null.
     */
    override fun h() {
        g.clear()
        val chart: CombinedChart = h.get() as CombinedChart?
            ?: return
        for (drawOrder in chart.drawOrder) {
            when (drawOrder) {
                CombinedChart.DrawOrder.BAR -> if (chart.barData != null) {
                    g.add(k5.b_2(chart, b, a_5))
                }
                // Bubble and candle data get no renderer, so they are never drawn.
                CombinedChart.DrawOrder.BUBBLE -> if (chart.bubbleData != null) {
                }
                CombinedChart.DrawOrder.LINE -> if (chart.lineData != null) {
                    g.add(
                        LineCircleRenderer(
                            chart, b, a_5
                        )
                    )
                }
                CombinedChart.DrawOrder.CANDLE -> if (chart.candleData != null) {
                }
                CombinedChart.DrawOrder.SCATTER -> if (chart.scatterData != null) {
                    // Scatter data gets a renderer whose draw does nothing.
                    g.add(NoOpRenderer(chart, b, a_5))
                }
                else -> {
                }
            }
        }
    }
}
