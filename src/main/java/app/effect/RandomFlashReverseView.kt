/*
 * Sweeps a random colour across the strip from its right end, one more LED per tick, then sweeps
 * grey back over it the same way, and repeats. The timer from onLedsReady fires off the main
 * thread, so each tick is posted to the main looper, where advanceFrame touches the views. index
 * counts the LEDs lit so far, and back alternates between the colour pass and the grey pass.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.torronex.bean.MelteTra
import java.util.Random
import java.util.TimerTask

@SuppressLint("ViewConstructor")
class RandomFlashReverseView(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    var index = 0
    var back = 0
    var col1 = resources.getColor(android.R.color.darker_gray, null)

    override fun onLedsReady() {
        melteTra?.let { effect ->
            val timer = newTimer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    Handler(Looper.getMainLooper()).post(Runnable {
                        advanceFrame()
                    })
                }
            }, 0, (effect.speed * 50).toLong())
        }
    }

    /**
     * With 3 LEDs a pass runs index 0 to 3. Tick 0 picks the colour, and the next ticks paint LED
     * 2, then LEDs 2–1, then LEDs 2–0, so each pass takes ledNumber + 1 ticks.
     */
    fun advanceFrame() {
        if (index == 0) {
            col1 = if (back == 0) {
                val random = Random()
                Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256))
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
