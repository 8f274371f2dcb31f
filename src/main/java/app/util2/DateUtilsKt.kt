/*
 * Date helpers built on the default time zone. They cover a local-versus-UTC day check, text
 * formatting, the current Weekday and zero-padded HH:mm output.
 */
package app.util2

import app.common.runSafely
import device.setup.Weekday
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

// Uses the time zone's raw UTC offset to tell whether the date falls on another day in UTC.
fun compareWithNow(date: Date): DateRelation {
    val actualDate = Calendar.getInstance()
    actualDate.time = date
    val actualDateHour = actualDate.get(Calendar.HOUR_OF_DAY)
    // Integer division keeps whole hours only, so +5:30 counts as 5. rawOffset also ignores
    // daylight saving. Only the date's hour and this offset decide the result.
    val utcOffset = actualDate.timeZone.rawOffset / (60 * 60 * 1000)
    return if (utcOffset < 0) {
        // For example, offset -5 at 20:00 gives 25 ≥ 24, so the result is BEFORE.
        if (actualDateHour + abs(utcOffset) >= 24) DateRelation.BEFORE else DateRelation.EQUAL
    } else {
        // For example, offset +7 at 03:00 gives 3 < 7, so the result is AFTER.
        if (actualDateHour < utcOffset) return DateRelation.AFTER else DateRelation.EQUAL
    }
}

fun formatDateTime(date: Date): String? {
    // Stays null unless format completes.
    var formattedDate: String? = null
    runSafely {
        val fm = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        formattedDate = fm.format(date)
    }
    return formattedDate
}

fun formatDateTimeIso(date: Date): String? {
    var formattedDate: String? = null
    runSafely {
        val fm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US)
        formattedDate = fm.format(date)
    }
    return formattedDate
}

fun getCurrentWeekday(): Weekday {
    val calendar = Calendar.getInstance()
    // The value is matched against each Weekday.dayNumber, and Monday is the fallback when none
    // matches.
    val value = calendar.get(Calendar.DAY_OF_WEEK)
    return when {
        value == Weekday.Monday.dayNumber -> Weekday.Monday
        value == Weekday.Tuesday.dayNumber -> Weekday.Tuesday
        value == Weekday.Wednesday.dayNumber -> Weekday.Wednesday
        value == Weekday.Thursday.dayNumber -> Weekday.Thursday
        value == Weekday.Friday.dayNumber -> Weekday.Friday
        value == Weekday.Saturday.dayNumber -> Weekday.Saturday
        value == Weekday.Sunday.dayNumber -> Weekday.Sunday
        else -> Weekday.Monday
    }
}

fun formatHourMinute(date: Date): String {
    val calendar = Calendar.getInstance()
    calendar.time = date
    val hours = calendar.get(Calendar.HOUR_OF_DAY)
    val minutes = calendar.get(Calendar.MINUTE)
    return "${padHour(hours)}:${padMinute(minutes)}"
}

/**
 * Pads single digits to two, e.g. 7 → "07", while 12 stays "12".
 */
fun padHour(value: Int): String = value.toString().run {
    if (length == 1) {
        return "0$this"
    }
    this
}

fun padMinute(value: Int): String = value.toString().run {
    if (length == 1) {
        return "0$this"
    }
    this
}
