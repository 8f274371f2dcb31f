package app.chart

import android.graphics.Canvas
import g5.h_2
import k5.n_2

class NoOpRenderer(
    chart: h_2?,
    animator: a5.a_2?,
    viewPortHandler: m5.j_2?,
) : n_2(
    chart,
    animator,
    viewPortHandler
) {

    /**
     * Draws nothing, so scatter data in a combined chart stays invisible.
     */
    override fun b(c: Canvas?) {
    }
}
