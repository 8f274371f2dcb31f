/*
 * Parses server date strings into Date, returning the current time instead of null when outDate
 * stays unset.
 */
package app.util2

import app.common.runSafely
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun parseDateIso(str: String): Date {
    var outDate: Date? = null
    runSafely {
        val fm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US)
        outDate = fm.parse(str)
    }
    return outDate ?: Date()
}

fun parseDateGmt(formattedDate: String): Date {
    var outDate: Date? = null
    runSafely {
        val fm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
        fm.timeZone = TimeZone.getTimeZone("GMT")
        // Trims the fraction to three digits so it reads as milliseconds, e.g. ".123456Z" →
        // ".123Z".
        outDate = fm.parse(formattedDate.replace(Regex("(\\.\\d{3})\\d+"), "\$1"))
    }
    return outDate ?: Date()
}
