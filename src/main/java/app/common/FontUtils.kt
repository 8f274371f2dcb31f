package app.common

import android.content.Context
import android.graphics.Typeface

object FontUtils {
    /** The typeface of the font file at [path] in the assets; null if it can't be loaded. */
    fun getTypeface(path: String, context: Context?): Typeface? {
        var typeface: Typeface? = null
        runSafely {
            if (context != null) {
                typeface = Typeface.createFromAsset(context.assets, path)
            }
        }
        return typeface
    }
}
