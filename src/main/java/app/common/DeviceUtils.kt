/*
 * Gathers top-level helpers for toasts, input checks, phone-number prefix handling, time
 * arithmetic, QR and gradient images, and device-state queries. Most of them read the context
 * through ApplicationHolder.application, so that must be set before they are called. Many wrap
 * their work in runSafely, which catches any Exception and passes it to printError. A failure
 * inside one of those helpers therefore yields its preset default (null, false, 0 or the unchanged
 * input) instead of throwing. The toast helpers post to the main looper, so they can be called
 * from threads started by runInBackground.
 */
package app.common

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Patterns
import android.view.WindowManager
import android.widget.Toast
import androidx.core.location.LocationManagerCompat
import app.attrs.ApplicationHolder
import color.HsvColor
import app.display.DisplayUtils
import app.util2.TimeFormatter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.bean.EffectStep
import com.torronex.lifi_home.R
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

internal fun randomNumber(): Int {
    // Both ends are inclusive, so results range from 1 to 10000.
    return (1..10000).random()
}

internal fun runInBackground(runnable: () -> Unit) {
    // Each call starts a new thread that nothing joins, and runTask does not catch exceptions.
    Thread { runTask(runnable) }.start()
}

private fun runTask(runnable: () -> Unit) {
    runnable()
}

internal fun showLongToast(message: String?) {
    // Posting to the main looper lets callers on any thread show a toast; it appears after the
    // current main-loop message finishes.
    Handler(Looper.getMainLooper()).post { showLongToastNow(message) }
}

private fun showLongToastNow(message: String?) {
    runSafely {
        Toast.makeText(
            ApplicationHolder.application.applicationContext,
            message,
            Toast.LENGTH_LONG
        ).show()
    }
}

internal fun showShortToast(message: String?) {
    Handler(Looper.getMainLooper()).post { showShortToastNow(message) }
}

private fun showShortToastNow(message: String?) {
    runSafely {
        Toast.makeText(
            ApplicationHolder.application.applicationContext,
            message,
            Toast.LENGTH_SHORT
        ).show()
    }
}

internal fun isValidPassword(password: String): Boolean {
    // Only the length is checked, so any six characters pass.
    return password.length >= 6
}

internal fun isValidEmail(email: String?): Boolean {
    // Trimming first stops leading or trailing spaces from failing the pattern; null, empty or
    // whitespace-only input returns false before any matching.
    val target: CharSequence? = email?.trim()
    if (target.isNullOrEmpty()) {
        return false
    } else {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }
}

internal fun isLocationEnabled(): Boolean {
    // A null service is reported as location off instead of throwing.
    val locationManager = ApplicationHolder.application.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    return locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager)
}

internal fun isValidPhoneNumber(phoneNumber: String?): Boolean {
    val target: CharSequence? = phoneNumber?.trim()
    if (target.isNullOrEmpty()) {
        return false
    } else {
        // The whole trimmed string must match: a "+84", "84" or "0" prefix, one character from the
        // bracketed class, then exactly eight digits. For example, "0912345678" matches as "0",
        // then "9", then "12345678".
        return Regex("(^(((\\+84)|84)|0)[3|5|7|8|9])([0-9]{8})\$").matches(target)
    }
}

/**
 * The parameter defaults to the receiver, so "+84912345678".toLocalPhoneNumber() gives
 * "0912345678". String.replace swaps every occurrence of "+84", not only a leading one.
 */
internal fun String.toLocalPhoneNumber(phoneNumber: String = this): String {
    return if (phoneNumber.startsWith("+84")) {
        phoneNumber.replace("+84", "0")
    } else {
        phoneNumber
    }
}

/**
 * A value starting with "+84" is returned unchanged, and one starting with "84" gains a "+".
 * Anything else loses its first character and gets "+84" in front, so "0912345678" becomes
 * "+84912345678". An empty string makes substring(1, 0) throw; runSafely catches that and the
 * input is returned.
 */
internal fun String.toInternationalPhoneNumber(phoneNumber: String = this): String {
    var result = phoneNumber
    runSafely {
        if (!phoneNumber.startsWith("+84")) {
            if (phoneNumber.startsWith("84")) {
                result = "+$phoneNumber"
            } else {
                result = "+84" + phoneNumber.substring(1, phoneNumber.length)
            }
        }
    }
    return result
}

internal fun toPaddedHexString(value: Long): String {
    // Produces lowercase base-16 text left-padded with zeros to at least 12 characters, so 255
    // gives "0000000000ff". Longer results are kept whole.
    var hex = value.toString(16)
    if (hex.length < 12) {
        val cnt = 12 - hex.length
        for (i in 1..cnt) {
            hex = "0$hex"
        }
    }
    return hex
}

/**
 * JvmName stops this extension's JVM signature from clashing with the top-level function of the
 * same name and parameter type.
 */
@JvmName("paddedHexString")
internal fun Long.toPaddedHexString(): String = toPaddedHexString(this)

internal fun formatDuration(value: Long): String {
    // The value is in seconds: 3725 gives h=1, m=2, s=5, which formats as "01:02:05". Hours above
    // 99 print with more digits.
    val h = value / 3600
    val m = (value % 3600) / 60
    val s = value % 60
    return String.format("%02d:%02d:%02d", h, m, s)
}

internal fun createQrCode(value: String): Bitmap? {
    val qrCodeWriter = QRCodeWriter()
    var bitmap: Bitmap? = null
    // Any encoder failure leaves bitmap null, so callers must handle null.
    runSafely {
        val hints = mapOf(EncodeHintType.CHARACTER_SET to "utf-8")

        val size = 200
        val bitMatrix: BitMatrix = qrCodeWriter.encode(value, BarcodeFormat.QR_CODE, size, size, hints)
        // RGB_565 has no alpha channel, which a black-and-white code does not need; all 200×200
        // pixels are then set one call at a time.
        bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
        for (x in 0 until size) {
            for (y in 0 until size) {
                bitmap?.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
    }
    return bitmap
}

@SuppressLint("HardwareIds")
internal fun getAndroidId(): String {
    return Settings.Secure.getString(
        ApplicationHolder.application.contentResolver,
        Settings.Secure.ANDROID_ID
    )
}

internal fun createGradientDrawable(steps: List<EffectStep>): Drawable? {
    // A gradient needs at least two colors, so shorter lists return null.
    if (steps.size < 2) {
        return null
    }
    var drawable: GradientDrawable? = null
    runSafely {
        "Size ${steps.size}"
        val arrayColor =
            IntArray(if (steps.size > 2) steps.size - 1 else steps.size) {
                val step = steps[it]
                // lightMode 0 builds an HSV color from h, s and brightness. Mode 1 maps kTemp with
                // brightness divided by 2.55, so 255 becomes 100. Any other mode gives 0, a fully
                // transparent color.
                when (step.lightMode) {
                    0 -> {
                        HsvColor(
                            step.h.toInt(),
                            step.s.toInt(),
                            step.brightness.toInt()
                        ).toColor()
                    }
                    1 -> {
                        TempColorPicker.colorForTemperature(
                            step.kTemp.toInt(),
                            (step.brightness.toInt() / 2.55f).toInt()
                        )
                    }
                    else -> {
                        0
                    }
                }
            }
        // TL_BR runs the colors from top-left to bottom-right; every result gets a 256×256
        // intrinsic size and 10 dp corners.
        drawable = GradientDrawable(GradientDrawable.Orientation.TL_BR, arrayColor)
        drawable?.let {
            it.setSize(256, 256)
            it.setCornerRadius(DisplayUtils.dpToPx(10.0f))
        }
    }
    return drawable
}

internal fun formatTime(timeStamp: Date): String {
    val c = Calendar.getInstance()
    c.time = timeStamp
    // Uses the 24-hour field in the default time zone, so 21:05 gives "21", not "9".
    val hour = TimeFormatter.formatHour(c[Calendar.HOUR_OF_DAY])
    val minute = TimeFormatter.formatMinute(c[Calendar.MINUTE])
    return "$hour:$minute"
}

/**
 * With 3725 seconds, secondsToHours gives 1, getMinutesPart 2 and getSecondsPart 5, and
 * toTotalSeconds(1, 2, 5) turns them back into 3725.
 */
internal fun secondsToHours(seconds: Int): Int {
    return seconds / 3600
}

internal fun getHour(timeStamp: Date): Int {
    var hour = 0
    // On failure this returns 0, which cannot be told apart from midnight.
    runSafely {
        val c = Calendar.getInstance()
        c.time = timeStamp
        hour = c[Calendar.HOUR_OF_DAY]
    }
    return hour
}

internal fun getMinutesPart(seconds: Int): Int {
    return seconds % 3600 / 60
}

internal fun getMinute(timeStamp: Date): Int {
    var minute = 0
    runSafely {
        val c = Calendar.getInstance()
        c.time = timeStamp
        minute = c[Calendar.MINUTE]
    }
    return minute
}

internal fun toTotalSeconds(hours: Int, minutes: Int, seconds: Int): Int {
    return 3600 * hours + (minutes * 60) + seconds
}

internal fun getSecondsPart(seconds: Int): Int {
    return seconds % 3600 % 60
}

internal fun printError(e: Exception) {
    e.message
}

internal fun isBluetoothEnabled(): Boolean {
    val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    // A device with no Bluetooth has a null default adapter and reports false.
    return bluetoothAdapter?.isEnabled == true
}

internal fun isTablet(): Boolean {
    var isTablet = false
    runSafely {
        // The boolean resource can differ by resource qualifiers; if reading it fails, the result
        // is false.
        isTablet = ApplicationHolder.application.resources.getBoolean(R.bool.isTablet)
    }
    return isTablet
}

/**
 * If it is set to true, the screen of the Activity is kept on while its window is visible.
 */
internal fun setKeepScreenOn(keepOn: Boolean, activity: Activity) {
    runSafely {
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/**
 * Only Exception subclasses are caught, so Errors still propagate. The block runs synchronously on
 * the caller's thread, which is why callers write results into captured variables.
 */
internal fun runSafely(runnable: () -> Unit) {
    try {
        runnable()
    } catch (e: Exception) {
        printError(e)
    }
}

internal fun generateUuid(): String {
    // UUID.randomUUID gives a random UUID; Locale.ROOT keeps the lowercasing independent of the
    // device locale.
    return UUID.randomUUID().toString().lowercase(Locale.ROOT)
}
