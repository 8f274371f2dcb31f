/*
 * Scatter renderer whose drawData does nothing, so scatter data inside a combined chart adds no
 * shapes. The other drawing steps are inherited unchanged from ScatterChartRenderer.
 */
package app.chart

import android.graphics.Canvas
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider
import com.github.mikephil.charting.renderer.ScatterChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class NoOpRenderer(
    chart: ScatterDataProvider?,
    animator: ChartAnimator?,
    viewPortHandler: ViewPortHandler?,
) : ScatterChartRenderer(
    chart,
    animator,
    viewPortHandler
) {

    override fun drawData(c: Canvas?) {
    }
}
