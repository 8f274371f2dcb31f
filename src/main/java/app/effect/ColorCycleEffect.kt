/*
 * Scrolls a smooth colour fade along the strip. A six-phase state machine moves one RGB channel by
 * 10 per LED, so neighbouring LEDs differ by one step. Each tick replays the machine from a colour
 * and phase saved in the previous tick, which makes the pattern travel, and a colour of all zeros
 * is shown as darker_gray rather than black.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torronex.bean.MelteTra
import java.util.TimerTask

@SuppressLint("ViewConstructor")
class ColorCycleEffect(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    var step = 0
    var step2 = 0
    var color = arrayListOf(0, 0, 0)
    var color2 = arrayListOf(0, 0, 0)

    override fun onLedsReady() {
        val effect = melteTra ?: return
        newTimer().schedule(object : TimerTask() {
            override fun run() {
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(Runnable { step() })
            }
        }, 0, (effect.speed * 50).toLong())
    }

    private fun step() {
        // Each frame starts from the colour and phase reached at LED 3 in the frame before.
        color = color2
        step = step2
        for (i in 0..< ledNumber) {
            if (i==3) {
                // The copy is taken before LED 3's own update, so the next frame starts three
                // updates ahead and the pattern moves three LEDs per tick; copying keeps the saved
                // colour from changing as later LEDs mutate the working list.
                color2 = ArrayList(color)
                step2 = step
            }
            // The phases run in this order: green rises to 150, red falls to 0, blue rises to 150,
            // green falls to 0, red rises to 150, and blue falls to 0. Channels wrap modulo 256,
            // and a falling phase ends only when the channel is exactly 0, which takes 15 steps
            // from 150.
            when (step) {
                0 -> {
                    color[1] += 10
                    if (color[1] > 255)
                        color[1] -= 256
                    if (color[1] >= 150)
                        ++step
                }
                1 -> {
                    color[0] -= 10
                    if (color[0] < 0)
                        color[0] += 256
                    if (color[0] == 0)
                        ++step
                }
                2 -> {
                    color[2] += 10
                    if (color[2] > 255)
                        color[2] -= 256
                    if (color[2] >= 150)
                        ++step
                }
                3 -> {
                    color[1] -= 10
                    if (color[1] < 0)
                        color[1] += 256
                    if (color[1] == 0)
                        ++step
                }
                4 -> {
                    color[0] += 10
                    if (color[0] > 255)
                        color[0] -= 256
                    if (color[0] >= 150)
                        ++step
                }
                5 -> {
                    color[2] -= 10
                    if (color[2] < 0)
                        color[2] += 256
                    if (color[2] == 0)
                        step = 0
                }
            }

            if (color[0] != 0 || color[1] != 0 || color[2] != 0) {
                (listSubView[i] as View).setBackgroundColor(Color.rgb(color[0], color[1], color[2]))
            } else {
                (listSubView[i] as View).setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
            }
        }
    }
}
