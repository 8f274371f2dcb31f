/*
 * Scrolls a rainbow along the strip. Each tick recolours every LED from a 255-step colour wheel,
 * offset by a counter that advances as the LEDs are painted.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torronex.bean.MelteTra
import java.util.TimerTask

@SuppressLint("ViewConstructor")
class RainbowEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    var j = 0

    /**
     * The wheel has three 85-wide segments that crossfade red–green, red–blue and blue–green; for
     * example, position 100 gives (210, 0, 45).
     */
    private fun wheelColor(position: Int): List<Int> {
        val color = arrayListOf(0, 0, 0)
        if (position < 85) {
            color[0] = position * 3
            color[1] = 255 - position * 3
            color[2] = 0
        } else if (position < 170) {
            color[0] = 255 - (position - 85) * 3
            color[1] = 0
            color[2] = (position - 85) * 3
        } else {
            color[0] = 0
            color[1] = (position - 170) * 3
            color[2] = 255 - (position - 170) * 3
        }
        return color
    }

    override fun onLedsReady() {
        val effect = melteTra ?: return
        newTimer().schedule(object : TimerTask() {
            override fun run() {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable { shift() })
            }
        }, 0, (effect.speed * 50).toLong())
    }

    fun shift() {
        // Pass k paints LEDs k, k+3, k+6… using the base index i plus j, and j rises after each
        // pass. As a result, LED n gets wheel((n + j) % 255) for the tick's starting j, and the
        // rainbow moves three positions per tick.
        for (k in 0 ..< 3) {
            var i = 0
            while (i < ledNumber) {
                val color = wheelColor((i + j) % 255)
                if (i + k >= ledNumber)
                    break
                (listSubView[i + k] as View).setBackgroundColor(Color.rgb(color[0], color[1], color[2]))
                i += 3
            }
            j++
        }
    }
}
