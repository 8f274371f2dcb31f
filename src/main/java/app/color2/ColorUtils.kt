package app.color2

import android.graphics.Color
import android.os.Build

// alpha is the transparency fraction: 0 keeps the color opaque, 1 makes it fully transparent
fun withTransparency(color: Int, alpha: Float): Int {
    // Alpha 0.25 gives 255 - 63.75 = 191.25, which toInt truncates to 191.
    val alphaComponent = (255f - alpha * 255f).toInt()
    return Color.argb(
        alphaComponent,
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )
}

fun isSdkAtMost(sdk: Int): Boolean {
    return Build.VERSION.SDK_INT <= sdk
}

fun isSdkAtLeast(sdk: Int): Boolean {
    return Build.VERSION.SDK_INT >= sdk
}
