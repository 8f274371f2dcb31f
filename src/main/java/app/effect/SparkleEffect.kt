/*
 * Animates a strip preview by moving one lit LED to a random index on each tick. The timer's
 * period is the effect's speed times 50 ms, so speed 4 gives 200 ms. Each tick is posted to the
 * main looper because step changes views.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import color.HsvColor
import com.torronex.bean.MelteTra
import java.util.Random
import java.util.TimerTask

/**
 * Preview of the sparkle mode: on a grey strip one LED at a random place flashes in the effect's
 * colour each tick.
 */
@SuppressLint("ViewConstructor")
class SparkleEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    private val random = Random()
    private var lit = -1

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
        // Only the previously lit LED is greyed again. lit starts at -1, so the first tick skips
        // this.
        if (lit in 0 until ledNumber) {
            listSubView[lit].setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
        }
        lit = random.nextInt(ledNumber)
        listSubView[lit].setBackgroundColor(HsvColor(effect.h, effect.s, (effect.brightness * 2.55).toInt()).toColor())
    }
}
