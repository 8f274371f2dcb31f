/*
 * Scrolls a repeating stripe pattern along the strip. A timer fires every speed * 50 ms and posts
 * each tick to the main looper. There, stepFrame repaints with a stripe width of 5 and then
 * advances pos by the step for the current speed. The effect's HSV color fills the stripe, and
 * white fills the second colored slot.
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
class StripeView(context: Context, effect: MelteTra) : LedStripView(context, effect) {

    // Each period of 4 * stripeWidth LEDs: stripeColor, gray, fondColor, gray.
    private fun paintStripes(stripeColor: Int, fondColor: Int, stripeWidth: Int, position: Int) {
        // With stripeWidth 5 the period is 20. Offsets 0..4 get stripeColor, and 10..15 get
        // fondColor because that test includes its end. The rest get gray.
        for (i in 0 until ledNumber) {
            val pos = i + position
            val stripePosition = pos / (stripeWidth * 4) * stripeWidth * 4

            if ((pos >= (stripePosition)) && (pos < (stripePosition + stripeWidth))) {
                listSubView[i].setBackgroundColor(stripeColor)
            } else if ((pos >= (stripePosition + 2 * stripeWidth)) && (pos <= (stripePosition + 3 * stripeWidth))) {
                listSubView[i].setBackgroundColor(fondColor)
            } else  {
                listSubView[i].setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
            }
        }
    }

    /**
     * Indexed by speed, so speed must lie in 0..10. Larger speeds step more cells per frame.
     */
    val speed_step2 = arrayListOf(1, 1, 1, 1, 2, 2, 2, 3, 3, 3, 3)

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

    fun stepFrame(e: MelteTra) {

        val hsv = HsvColor(e.h, e.s, (e.brightness * 2.55).toInt())
        val colorActived = hsv.toColor()
        val colorDeactived = resources.getColor(android.R.color.white, null)

        paintStripes(colorActived, colorDeactived, 5, pos)
        pos += speed_step2[e.speed]

        loop_cnt++
      }
}
