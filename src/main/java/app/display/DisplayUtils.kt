package app.display

import android.content.res.Resources
import android.util.TypedValue

object DisplayUtils {
    /** Density-independent pixels to pixels, with the display's density. */
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}
