package app.effect

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.common.runSafely
import com.torronex.bean.MelteTra
import java.util.Timer

open class LedStripView(context: Context, effect: MelteTra) : LinearLayout(context){
    var containerWidth = 0
    var listSubView = mutableListOf<View>()
    var melteTra : MelteTra? = effect
    var ledNumber = 0

    init {
        setup()
    }

    /**
     * Width 0 or below leaves the current LEDs in place, and onLedsReady is not called.
     */
    private fun scheduleRebuild() = runSafely {
        if (containerWidth <= 0) return@runSafely
        removeAllViewsInLayout()
        listSubView = mutableListOf<View>()
        // each LED takes 24px: 16px wide plus an 8px left margin
        ledNumber = containerWidth / 24
        for (i in 1..ledNumber) {
            val subView = View(context)
            subView.setBackgroundColor(resources.getColor(android.R.color.darker_gray, null))
            val params = LayoutParams(16, 16)
            params.setMargins(8, 0, 0, 0)
            subView.layoutParams = params
            addView(subView, i-1)
            listSubView.add(subView)
        }
        // Subclasses start animating here, once listSubView holds exactly ledNumber views.
        onLedsReady()
    }

    private fun setup() {
        orientation = HORIZONTAL
        setWillNotDraw(false)
        layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        scheduleRebuild()
    }

    open fun onLedsReady() {}

    private var timer: Timer? = null

    /**
     * The timer an animation ticks on, in place of the one before; detaching the strip cancels it,
     * and attaching it again restarts the animation through onLedsReady.
     */
    protected fun newTimer(): Timer {
        timer?.cancel()
        return Timer().also { timer = it }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each rebuild replaces listSubView and calls onLedsReady again.
        scheduleRebuild()
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

}
