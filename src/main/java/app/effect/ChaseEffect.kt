/*
 * Runs a 40-LED block along the strip on a repeating timer and paints every LED outside it
 * darker_gray. Each tick moves the block by the effect speed. Once the block's start reaches the
 * end, it restarts before LED 0, and the colour changes in turn from the effect's HSV colour to
 * holo_blue_dark to white.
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
class ChaseEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    var value: Int = 0
    var pos: Int = 0
    var pos_rev = 0

    /**
     * Timer ticks are posted to the main looper so that views are only recoloured there; the
     * period is speed × 50 ms, so speed 4 ticks every 200 ms.
     */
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
        if (pos < ledNumber) {
            when (value) {
                // Brightness is multiplied by 2.55 and truncated, so 40 gives 102 and 100 gives
                // 255.
                0 -> paintLeds(HsvColor(effect.h, effect.s, (effect.brightness * 2.55).toInt()).toColor(), 40, pos)
                1 -> paintLeds(resources.getColor(android.R.color.holo_blue_dark, null), 40, pos)
                else -> paintLeds(resources.getColor(android.R.color.white, null), 40, pos)
            }
            pos += effect.speed

        } else {
            // Setting pos to -39 lets the next block slide in from before LED 0, with only LED 0
            // lit on its first frame; this reset tick paints nothing.
            pos = -3 * 13
            value ++
            if (value >= 3)
                value = 0
            pos_rev = ledNumber + 40
        }
    }

    /**
     * Paints positions startPoint to startPoint+length-1, clipped to the strip, then greys
     * everything before and after them; with 60 LEDs and startPoint 10, LEDs 10–49 take the colour
     * and 0–9 and 50–59 turn grey.
     */
    private fun paintLeds(color: Int, length: Int, startPoint: Int) {
        var startPos = startPoint
        for (i in (0..< length).reversed()) {
            val relPos = startPos + i
            if (relPos < 0)
                continue
            if (relPos >= ledNumber)
                continue
            (listSubView[relPos] as View).setBackgroundColor(color)
        }
        if (startPos > 0)
            for (i in 0..< startPos)
                (listSubView[i] as View).setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
        startPos += length
        if (startPos < ledNumber -1)
            for (i in startPos ..< ledNumber)
                (listSubView[i] as View).setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
    }

}
