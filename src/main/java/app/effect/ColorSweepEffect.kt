package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import color.HsvColor
import com.torronex.bean.MelteTra
import java.util.TimerTask

/**
 * Preview of the colour-sweep mode: the effect's colour fills the strip LED by LED from the start,
 * then grey sweeps it away from the end back to the start.
 */
@SuppressLint("ViewConstructor")
class ColorSweepEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    var pos = 0
    var forward = true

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
        if (forward) {
            listSubView[pos].setBackgroundColor(HsvColor(effect.h, effect.s, (effect.brightness * 2.55).toInt()).toColor())
            pos++
            if (pos >= ledNumber) {
                pos = ledNumber - 1
                forward = false
            }
        } else {
            listSubView[pos].setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
            pos--
            if (pos < 0) {
                pos = 0
                forward = true
            }
        }
    }
}
