/*
 * Animates the strip as bands of 15 lit and 15 gray cells that scroll along it. Once the cells are
 * ready, a timer fires every speed * 50 ms and posts each tick to the main looper. On each tick,
 * stepFrame uses loop_cnt to pick the band color and step size, and paintBands recolors every
 * cell. The fields pos and loop_cnt carry the animation from one tick to the next.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.torronex.bean.MelteTra
import java.util.TimerTask
import color.HsvColor

@SuppressLint("ViewConstructor")
class ChaseEffectView(context: Context, effect: MelteTra) : LedStripView(context, effect) {

    /**
     * Step sizes indexed by speed. Both tables have 11 entries, so speed must lie in 0..10.
     */
    val speed_step2 = arrayListOf(1, 1, 1, 1, 2, 2, 2, 3, 3, 3, 3)
    val speed_step = arrayListOf(1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5)

    var pos = 0
    var loop_cnt = 0

    override fun onLedsReady() {
        melteTra?.let { e ->
            newTimer().schedule(object : TimerTask() {
                override fun run() {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        stepFrame(e)
                    }
                }
            }, 0, (e.speed * 50).toLong())
        }
    }

    // Cycles through 700 frames, switching between the effect color and holo blue
    // and between the two step tables.
    fun stepFrame(e: MelteTra) {

        // Brightness is multiplied by 2.55 and truncated, which maps a 0..100 scale onto roughly
        // the 0..255 value channel.
        val hsv = HsvColor(e.h, e.s, (e.brightness * 2.55).toInt())
        val colorActived = hsv.toColor()
        val colorDeactived = resources.getColor(android.R.color.darker_gray, null)

        // Counter 0..24 uses the effect color with small steps, and 25..34 switch to holo blue.
        // From 35 on, the larger speed_step table drives the scroll, with short flashes of the
        // effect color.
        if (loop_cnt < 25) {
            paintBands(colorActived, colorDeactived, 15, 15, pos)
            pos += speed_step2[e.speed]
        } else if (loop_cnt < 35) {
            paintBands(resources.getColor(android.R.color.holo_blue_dark, null), colorDeactived, 15, 15, pos)
            pos += speed_step2[e.speed]
        } else if (loop_cnt < 200) {
            paintBands(resources.getColor(android.R.color.holo_blue_dark, null), colorDeactived, 15, 15, pos)
            pos += speed_step[e.speed]
        } else if (loop_cnt < 210) {
            paintBands(colorActived, colorDeactived, 15, 15, pos)
            pos += speed_step2[e.speed]
        } else if (loop_cnt < 600) {
            paintBands(resources.getColor(android.R.color.holo_blue_dark, null), colorDeactived, 15, 15, pos)
            pos += speed_step[e.speed]
        } else if (loop_cnt < 620) {
            paintBands(colorActived, colorDeactived, 15, 15, pos)
            pos += speed_step[e.speed]
        } else if (loop_cnt < 640) {
            paintBands(resources.getColor(android.R.color.holo_blue_dark, null), colorDeactived, 15, 15, pos)
            pos += speed_step[e.speed]
        } else if (loop_cnt < 660) {
            paintBands(colorActived, colorDeactived, 15, 15, pos)
            pos += speed_step[e.speed]
        } else if (loop_cnt < 680) {
            paintBands(resources.getColor(android.R.color.holo_blue_dark, null), colorDeactived, 15, 15, pos)
            pos += speed_step[e.speed]
        } else if (loop_cnt < 700) {
            paintBands(colorActived, colorDeactived, 15, 15, pos)
            pos += speed_step[e.speed]
        }
        else {
            // At 700 the counter resets without painting, so that tick leaves the strip unchanged.
            // The increment below then resumes at 1, so phase frame 0 never recurs.
            loop_cnt = 0
        }
        loop_cnt++
      }

    // Within each period of bandSize + gapSize LEDs, the first bandSize get colorPixels.
    fun paintBands(
            colorPixels: Int,
            colorFond: Int,
            bandSize: Int,
            gapSize: Int,
            pos: Int
    ) {
        for (i in 0 until ledNumber) {
            // With a period of 30, i + pos = 40 gives a band start of 30, so 40 < 45 paints
            // colorPixels. For i + pos = 50, the test 50 < 45 fails and the cell gets colorFond.
            if ((i + pos) < ((i + pos) / (bandSize + gapSize)) * (bandSize + gapSize) + bandSize) {
                listSubView[i].setBackgroundColor(colorPixels)
            } else {
                listSubView[i].setBackgroundColor(colorFond)
            }
        }
    }
}
