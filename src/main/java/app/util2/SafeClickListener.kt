/*
 * Drops clicks that arrive within delayMillis (default 2000) of the last accepted one.
 * elapsedRealtime keeps the check unaffected by wall-clock changes.
 */
package app.util2

import android.os.SystemClock
import android.view.View

class SafeClickListener(
    private var delayMillis: Int = 2000,
    private val onSafeCLick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        if ((SystemClock.elapsedRealtime() - lastClickTime) < delayMillis) return
        lastClickTime = SystemClock.elapsedRealtime()
        onSafeCLick(v)
    }
}
