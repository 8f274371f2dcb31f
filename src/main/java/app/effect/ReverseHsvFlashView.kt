/*
 * Sweeps the effect's own HSV colour in from the right end of the strip, then sweeps grey back the
 * same way. The timer ticks are posted to the main thread, and the effect is passed to every
 * advanceFrame call. Because of that, the colour is read again from the effect at the start of
 * each colour pass.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import color.HsvColor
import com.torronex.bean.MelteTra
import java.util.TimerTask

@SuppressLint("ViewConstructor")
class ReverseHsvFlashView(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    var index = 0
    var back = 0
    var col1 = resources.getColor(android.R.color.darker_gray, null)

    override fun onLedsReady() {
        melteTra?.let { effect ->
            val timer = newTimer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        advanceFrame(effect)
                    })
                }
            }, 0, (effect.speed * 50).toLong())
        }
    }

    fun advanceFrame(effect: MelteTra) {
        if (index == 0) {
            col1 = if (back == 0) {
                // Brightness is scaled from 0..100 to 0..255 before the conversion, so brightness
                // 40 gives 102.
                HsvColor(effect.h, effect.s, (effect.brightness * 2.55).toInt()).toColor()
            } else {
                resources.getColor(android.R.color.darker_gray, null)
            }
            back = 1 - back
        }
        if (index > 0) {
            for (i in 0 until index) {
                listSubView[ledNumber - i - 1].setBackgroundColor(col1)
            }
        }
        index++
        if (index > ledNumber) {
            index = 0
        }
    }
}
