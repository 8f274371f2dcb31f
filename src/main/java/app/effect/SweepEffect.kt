/*
 * Sweeps stripes of the effect's HSV colour in cycles counted by loop_cnt. While loop_cnt is below
 * 20, each tick paints ten-on, ten-off stripes that slide by a step depending on speed. Ten
 * all-grey ticks follow, and then a reset.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torronex.bean.MelteTra
import java.util.TimerTask
import color.HsvColor

@SuppressLint("ViewConstructor")
class SweepEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    var loop_cnt = 0
    var pos = 0
    var value = 0
    /**
     * This list is indexed by effect.speed, so speed must be 0–10; speeds 0–3 move one LED per
     * tick, 4–6 move two, and 7–10 move three.
     */
    val speed_step2 = arrayListOf(1, 1, 1, 1, 2, 2, 2, 3, 3, 3, 3)

    override fun onLedsReady() {
        val effect = melteTra ?: return
        newTimer().schedule(object : TimerTask() {
            override fun run() {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable { step(effect) })
            }
        }, 0, (effect.speed * 50).toLong())
    }

    fun step(effect: MelteTra) {
        val color = HsvColor(effect.h, effect.s, (effect.brightness * 2.55).toInt()).toColor()
        if (loop_cnt < 20) {
            if (value == 7 || value == 11)
                paintBand(color)
            else
                paintBand(color)
            pos += speed_step2[effect.speed]
        } else {
            if (loop_cnt < 30) {
                for (i in listSubView.indices) {
                    (listSubView[i] as View).setBackgroundColor(
                         resources.getColor(android.R.color.darker_gray, null))
                }
            } else {
                // The reset tick paints nothing, and loop_cnt then becomes 1, so after the first
                // cycle each painting run lasts 19 ticks.
                loop_cnt = 0
                value = if (value < 20) {
                    value + 1
                } else {
                    0
                }
            }
        }
        loop_cnt++
    }

    fun paintBand(color: Int) {
        for (i in 0 ..< ledNumber) {
            // This test equals (pos + i) % 20 < 10. With pos 3, LEDs 0–6 and 17–26 are lit, and as
            // pos grows the stripes move toward LED 0.
            if (pos + i < (pos + i)/20 * 20 + 10)
                (listSubView[i] as View).setBackgroundColor(color)
            else
                (listSubView[i] as View).setBackgroundColor(
                    resources.getColor(android.R.color.darker_gray, null))
        }
    }
}
