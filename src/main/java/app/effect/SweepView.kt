/*
 * Sweeps a lit window of 10 cells along the strip. Each step draws a lit frame, then after a delay
 * set by speed it draws a background-only frame and chains to the next step. The chain runs
 * through coroutines that wait off the main thread and post every paint to the main looper. Each
 * onLedsReady call starts one chain, which shares loop_cnt (window color) and pos (window
 * position).
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torronex.bean.MelteTra
import color.HsvColor

@SuppressLint("ViewConstructor")
class SweepView(context: Context, effect: MelteTra) : LedStripView(context, effect) {

    /**
     * Delay in ms between a lit frame and its blank frame, indexed by speed in 0..10. Speed 0
     * waits 30 ms and speed 10 waits 10 ms.
     */
    val speed_effect1 = arrayListOf(30, 28, 26, 24, 22, 20, 18, 16, 14, 12, 10)
    var speed_step = arrayListOf(1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5)
    var loop_cnt = 0

    var pos = 0
    var value = 0

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onLedsReady() {
        melteTra?.let {
            step(it)
        }
    }

    private fun step(e: MelteTra) {
        val hsv = HsvColor(e.h, e.s, (e.brightness * 2.55).toInt())
        val colorActived = hsv.toColor()
        val colorDeactived = resources.getColor(android.R.color.darker_gray, null)

        // Counter 0..49 draws the effect color and 50..99 draws holo blue. Higher values draw
        // white until the counter wraps.
        if (loop_cnt < 50) {
            paintSweep(colorActived, colorDeactived, 10, e.speed)
        }
        else if (loop_cnt < 100) {
              paintSweep(resources.getColor(android.R.color.holo_blue_dark, null), colorDeactived, 10, e.speed)
        } else {
            paintSweep(resources.getColor(android.R.color.white, null), colorDeactived, 10, e.speed)
        }
        // After the frame delay, repaint in the background color, then run the next frame on the main thread.
        scope.launch {
            withContext(Dispatchers.IO) {
                delay(speed_effect1[e.speed] .toLong())
                Handler(Looper.getMainLooper()).post {
                    // This call also advances pos, so each step moves the window twice. At speed 4
                    // (step 2), a lit frame at p is followed by the next lit frame at p + 4.
                    paintSweep(colorDeactived, colorDeactived, 10, e.speed)
                    scope.launch {
                        withContext(Dispatchers.IO) {
                            Handler(Looper.getMainLooper()).post {
                                // A detached view stops here; attaching it again restarts
                                // the sweep through onLedsReady.
                                if (!isAttachedToWindow) return@post
                                // Once the counter passes 150 it restarts at 1, which begins the
                                // color cycle again.
                                if (loop_cnt > 150 ) {
                                    loop_cnt = 0
                                }
                                loop_cnt++
                                step(e)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun paintSweep(colorPixels: Int, colorFond: Int, sweepSize: Int, speed: Int) {
        // Past the end, the window restarts at 1 - sweepSize without painting or advancing, so it
        // slides in from before cell 0. With sweepSize 10 it restarts at -9, and the next paint
        // lights only cell 0.
        if (pos >= ledNumber) {
            pos = 1 - sweepSize
        } else {
            for (i in (0 until sweepSize).reversed()) {
                if (pos + i < 0 || pos + i >= ledNumber) {
                    continue
                }
                listSubView[pos + i].setBackgroundColor(colorPixels)
            }
            if (pos > 0) {
                for (i in 0 until pos) {
                    listSubView[i].setBackgroundColor(colorFond)
                }
            }
            if ((pos + sweepSize) < ledNumber - 1) {
                for (i in pos + sweepSize until (ledNumber)) {
                    listSubView[i].setBackgroundColor(colorFond)
                }
            }
            pos += speed_step[speed]
        }
    }
}
