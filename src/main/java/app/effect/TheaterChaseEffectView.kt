/*
 * Runs a theater chase: every third LED is lit in the effect's colour, and the lit group steps by
 * one position each round. drawChase lights the LEDs at offset, offset+3 and so on. It then
 * launches a coroutine that waits out the speed delay and posts to the main thread, which greys
 * those LEDs and calls drawChase with the next offset (0, 1, 2, then 0 again). chaseJob holds the
 * only pending step.
 */
package app.effect

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import color.HsvColor
import com.torronex.bean.MelteTra
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class TheaterChaseEffectView(context: Context, effect: MelteTra) : LedStripView(context, effect) {
    // delay in milliseconds, indexed by the effect speed
    var speed_effect6 = arrayListOf(150, 135, 120, 105, 90, 75, 60, 45, 30, 15, 15)
    
    private val scope = CoroutineScope(Dispatchers.IO)

    private var chaseJob: Job? = null

    override fun onLedsReady() {
        // The speed must lie in 0..10 to index the delay table.
        melteTra?.let { drawChase(it, offset = 0) }
    }

    override fun onDetachedFromWindow() {
        chaseJob?.cancel()
        super.onDetachedFromWindow()
    }

    private fun drawChase(effect: MelteTra, offset: Int) {
        // Brightness 0..100 is scaled to 0..255 with integer math, so 50 gives 127.
        val displayColor = HsvColor(effect.h, effect.s, (effect.brightness * 255 / 100).toInt()).toColor()
        var index = 0
        while (index < ledNumber) {
            if (index + offset >= ledNumber) break
            listSubView[index+offset].setBackgroundColor(displayColor)
            index += 3
        }

        // Any earlier pending step is cancelled so that only one chain advances at a time.
        chaseJob?.cancel()
        chaseJob = scope.launch {
            withContext(Dispatchers.IO) {
                delay(speed_effect6[effect.speed].toLong())
                Handler(Looper.getMainLooper()).post(Runnable{
                    // After detach the posted step does nothing, which ends the self-rescheduling
                    // chain.
                    if (!isAttachedToWindow) return@Runnable
                    index = 0
                    while (index < ledNumber) {
                        if (index + offset >= ledNumber) break
                        listSubView[index + offset].setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
                        index += 3
                    }
                    if (offset >= 2) {
                        drawChase(effect, 0)
                    } else {
                        drawChase(effect, offset + 1)
                    }
                })
            }
        }
    }
}
