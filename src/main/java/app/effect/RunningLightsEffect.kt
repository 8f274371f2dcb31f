package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import color.HsvColor
import com.torronex.bean.MelteTra
import java.util.TimerTask
import kotlin.math.PI
import kotlin.math.sin

/**
 * Preview of the running-lights mode: the effect's colour in a sine wave of brightness (one wave
 * every [waveLength] LEDs) that moves along the strip.
 */
@SuppressLint("ViewConstructor")
class RunningLightsEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    val waveLength = 10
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
        for (i in 0 until ledNumber) {
            val level = (sin(2 * PI * (i + pos) / waveLength) + 1) / 2
            listSubView[i].setBackgroundColor(
                HsvColor(effect.h, effect.s, (effect.brightness * 2.55 * level).toInt()).toColor()
            )
        }
        pos = (pos + 1) % waveLength
    }
}
