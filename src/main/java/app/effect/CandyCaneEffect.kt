/*
 * Animates the LED views of LedStripView as candy-cane stripes: onLedsReady starts a timer that
 * posts each tick to the main thread, where step repaints every LED and advances pos.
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
 * Preview of the candy-cane mode: stripes of the effect's colour and white, [stripeWidth] LEDs each,
 * moving one LED per tick.
 */
@SuppressLint("ViewConstructor")
class CandyCaneEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    val stripeWidth = 3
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
        val color = HsvColor(effect.h, effect.s, (effect.brightness * 2.55).toInt()).toColor()
        val white = resources.getColor(android.R.color.white, null)
        for (i in 0 until ledNumber) {
            listSubView[i].setBackgroundColor(if ((i + pos) / stripeWidth % 2 == 0) color else white)
        }
        // With a stripe width of 3, pos cycles through 0 to 5. At pos 0, LEDs 0–2 get the colour
        // and LEDs 3–5 get white; at pos 1, LED 2 turns white, so the stripes move toward LED 0.
        pos = (pos + 1) % (2 * stripeWidth)
    }
}
