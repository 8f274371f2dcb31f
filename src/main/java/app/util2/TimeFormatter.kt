package app.util2

/**
 * Two-digit parts of clock times and durations: 7 gives "07", 12 stays "12".
 */
object TimeFormatter {
    fun formatHour(value: Int): String = padHour(value)

    fun formatMinute(value: Int): String = padMinute(value)

    fun formatHours(value: Int): String = padHour(value)

    fun formatMinutes(value: Int): String = padMinute(value)

    fun formatSeconds(value: Int): String = padMinute(value)
}
