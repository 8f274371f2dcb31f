package app.chart

import android.graphics.Canvas
import android.graphics.Paint
import g5.g_2
import h5.e_2
import k5.j_2

class LineCircleRenderer(
    chart: g_2?,
    animator: a5.a_2?,
    viewPortHandler: m5.j_2?
) : j_2(chart, animator, viewPortHandler) {
    private val pointBuffer = FloatArray(2)
    /**
     * Draws a stroked circle at each entry in view, after the base drawing.
     */
    override fun n(c: Canvas) {
        super.n(c)
        this.c.style = Paint.Style.STROKE
        val phaseY: Float = b.b()
        pointBuffer.set(0,0f)
        pointBuffer.set(1,0f)
        val dataSets: List<e_2> = this.i.lineData.h()
        for (i in dataSets.indices) {
            val dataSet: e_2 = dataSets[i]
            // Skips sets that are hidden, sets where j0() is false, and sets with no entries.
            if (!dataSet.isVisible ||
                !dataSet.j0() || dataSet.g0() == 0
            ) continue
            this.j.setColor(dataSet.o())
            val trans: m5.g_2 = this.i.b(dataSet.f0())
            this.g.a(this.i, dataSet)
            this.c.color = dataSet.i0()
            val circleSize: Float = dataSet.D()
            val entryCount: Int = this.g.c
            val entries = this.g.a
            // The range is inclusive. With entries 3 and entryCount 5 it visits 3..8, and a null
            // entry ends the loop early.
            val maxEntries =entryCount + entries // calculate the highest visible x

            for (j in entries..maxEntries) {
                val e: d5.l_2? = dataSet.C(j)
                    ?: break
                pointBuffer.set(0, e?.f() ?: 0f)
                // Y is scaled by phaseY so the circles follow the animation.
                pointBuffer.set(1, (e?.c() ?: 0f) * phaseY)
                trans.i(pointBuffer)
                // Once y() fails for a point, no later entry in this set is drawn.
                if (!a_5.y(pointBuffer.get(0))) break
                // Points failing these bounds are skipped, but the loop goes on.
                if (!a_5.x(pointBuffer.get(0)) ||
                    !a_5.B(pointBuffer.get(1))
                ) continue
                c.drawCircle(
                    pointBuffer.get(0),
                    pointBuffer.get(1),
                    circleSize,
                    this.c
                )

            }

        }

    }
}
