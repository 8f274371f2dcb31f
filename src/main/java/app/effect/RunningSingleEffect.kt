/*
 * Animates a strip preview by lighting a single LED in the effect's HSV colour and moving it one
 * place per timer tick, wrapping to the start. The timer thread only posts each tick to the main
 * looper, where step repaints every LED view.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import color.HsvColor
import com.torronex.bean.MelteTra
import java.util.TimerTask

/**
 * Preview of the running-single mode: one LED in the effect's colour runs along a grey strip and
 * starts again at the beginning.
 */
@SuppressLint("ViewConstructor")
class RunningSingleEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    var pos = 0

    override fun onLedsReady() {
        val effect = melteTra ?: return
        newTimer().schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post { step(effect) }
            }
        }, 0, (effect.speed * 50).toLong())
    }

    fun step(effect: MelteTra) {
        if (ledNumber <= 0) return
        // Wrapping before drawing also catches a strip that became shorter. With 10 LEDs, pos runs
        // 0..9 and is reset when it reaches 10.
        if (pos >= ledNumber) pos = 0
        val color = HsvColor(effect.h, effect.s, (effect.brightness * 2.55).toInt()).toColor()
        for (i in 0 until ledNumber) {
            listSubView[i].setBackgroundColor(
                if (i == pos) color else resources.getColor(android.R.color.darker_gray, null)
            )
        }
        pos++
    }
}
