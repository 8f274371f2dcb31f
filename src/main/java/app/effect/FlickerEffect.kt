/*
 * Simulates flickering heat on the first half of the strip and greys the second half. Each tick
 * cools every cell by a random amount, lets heat drift upward from lower cells, sometimes adds a
 * spark near the start, and then turns each cell's heat into an HSV colour on the effect's hue.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torronex.bean.MelteTra
import java.util.TimerTask
import kotlin.random.Random
import color.HsvColor

@SuppressLint("ViewConstructor")
class FlickerEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {

    private val heat = ArrayList<Int>()

    override fun onLedsReady() {
        val effect = melteTra ?: return
        newTimer().schedule(object : TimerTask() {
            override fun run() {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable { step(effect) })
            }
        }, 0, (effect.speed * 50).toLong())
    }

    private fun step(melteTra: MelteTra) {
        // Heat carries over between ticks; it starts at zero.
        val list = heat
        if (list.size != ledNumber) {
            list.clear()
            for (i in 0..< ledNumber) {
                list.add(0)
            }
        }

        for (i in 0..< ledNumber/2) {
            // The cooling bound shrinks as the strip grows: with 60 LEDs it is 500 / 30 + 2 = 18,
            // so each cell loses 0–17, floored at 0.
            val db = Random.nextInt(1, 100000) % (500/ (ledNumber /2) + 2)
            if (db > list[i])
                list[i] = 0
            else
                list[i] = list[i] - db
        }
        // Running top-down means each cell reads the not-yet-updated cells below it, and the cell
        // two below counts twice.
        for (i in (2..< ledNumber/ 2).reversed()) {
            list[i] = (list[i-1] + list[i-2] + list[i-2]) / 3
        }
        // About 120 ticks in 256 add 160–254 heat, capped at 255, to one of LEDs 0–6, so the heat
        // list needs at least seven entries.
        if (Random.nextInt(1, 100000) % 256 < 120) {
            val led = Random.nextInt(1, 100000) % 7
            list[led] = minOf(255, list[led] + 160 + (Random.nextInt(1, 100000) % 95))
        }
        for (i in 0..< ledNumber/ 2) {
            paintLed(melteTra, i, list[i])
        }

        for (i in(ledNumber /2)..< ledNumber)
            (listSubView[i] as View).setBackgroundColor(
                 resources.getColor(android.R.color.darker_gray, null))
    }

    private fun paintLed(effect: MelteTra, pixel: Int, power: Int) {
        // Heat 0–255 maps to 0–191. Within each 64-wide band, the low six bits times 4 give a
        // 0–252 ramp. For example, heat 200 gives rPow 150 and ramp 88, which is the top band:
        // value 255 with saturation 88.
        val rPow = Math.rint((power.toDouble() /255) * 191).toInt()
        val saturation = (rPow and 0x3F) shl  2
        val color = mutableListOf(effect.h, effect.s, effect.brightness)
        if (rPow > 128) {
            color[2] = 255
            color[1] = saturation
            (listSubView[pixel] as View).setBackgroundColor(
                HsvColor(color[0], color[1], color[2]).toColor())
        } else if (rPow > 64) {
            color[1] = saturation
            color[2] = saturation
            (listSubView[pixel] as View).setBackgroundColor(
                HsvColor(color[0], color[1], color[2]).toColor())
        } else {
            color[2] = saturation
            (listSubView[pixel] as View).setBackgroundColor(
                HsvColor(color[0], color[1], color[2]).toColor())
        }
    }
}
