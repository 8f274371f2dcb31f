/*
 * Runs a theater chase in rainbow colours. Every third LED from start is coloured by its
 * colour-wheel position shifted by j. After the speed delay a posted main-thread step greys those
 * LEDs and redraws at start+1, and after start 2 it returns to 0 and advances j by one. The
 * stopped flag, the cancelled coroutines and the cleared handler queue all work to end that chain
 * when the view is detached.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.torronex.bean.MelteTra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class TheaterChaseRainbowEffectView(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    /**
     * j is the rainbow's rotation. It grows by one each time the three offsets complete, which
     * shifts every LED's hue along the wheel.
     */
    var j = 0
    // delay in milliseconds, indexed by the effect speed
    var speed_effect6 = arrayListOf(150, 135, 120, 105, 90, 75, 60, 45, 30, 15, 15)

    private val scope = CoroutineScope(Dispatchers.IO)
    private val mainHandler = Handler(Looper.getMainLooper())
    private var stopped = false

    override fun onAttachedToWindow() {
        // stopped is reset before super, because super rebuilds the LEDs and calls onLedsReady. If
        // stopped were still true at that point, the first posted step would exit and end the
        // chain.
        stopped = false
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopped = true
        // cancelChildren stops pending delays but keeps the scope usable, so the chase can start
        // again after a reattach.
        scope.coroutineContext.cancelChildren()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onLedsReady() {
        melteTra?.let { drawChase(it, start = 0) }
    }

    // maps a position on the colour wheel to its red, green and blue components
    private fun wheelColor(pos: Int): List<Int> {
        val color = arrayListOf(0, 0, 0)
        when {
            // The wheel has three ramps of 85 positions each. Position 100 falls in the second
            // ramp with p = 15, which gives red 210, green 0 and blue 45.
            pos < 85 -> {
                color[0] = pos * 3
                color[1] = 255 - pos * 3
                color[2] = 0
            }
            pos < 170 -> {
                val p = pos - 85
                color[0] = 255 - p * 3
                color[1] = 0
                color[2] = p * 3
            }
            else -> {
                val p = pos - 170
                color[0] = 0
                color[1] = p * 3
                color[2] = 255 - p * 3
            }
        }
        return color
    }

    private fun drawChase(effect: MelteTra, start: Int) {
        var idx = 0
        while (idx < ledNumber) {
            // Taking the sum mod 255 keeps the position in 0..254, so every channel stays between
            // 0 and 255.
            val color = wheelColor((idx + j) % 255)
            if (idx + start >= ledNumber) break
            listSubView[idx + start].setBackgroundColor(Color.rgb(color[0], color[1], color[2]))
            idx += 3
        }

        scope.launch {
            withContext(Dispatchers.IO) {
                delay(speed_effect6[effect.speed].toLong())
                mainHandler.post(Runnable {
                    if (stopped) return@Runnable
                    idx = 0
                    while (idx < ledNumber) {
                        if (idx + start >= ledNumber) break
                        listSubView[idx + start].setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
                        idx += 3
                    }
                    // Only the wrap from start 2 back to 0 advances j, so the hue shifts once per
                    // full three-step cycle.
                    if (start >= 2) {
                        drawChase(effect, 0)
                        j += 1
                    } else {
                        drawChase(effect, start + 1)
                    }
                })
            }
        }
    }
}
