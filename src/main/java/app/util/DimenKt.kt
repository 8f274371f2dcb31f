package app.util

import app.display.DisplayUtils

/** This many dp in pixels. */
val Float.dpF: Float
    get() = DisplayUtils.dpToPx(this)
