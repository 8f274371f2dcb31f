package device.setup

import java.util.Calendar

/**
 * dayNumber is the Calendar.DAY_OF_WEEK value of the day; All (every day) matches none.
 */
enum class Weekday(val dayNumber: Int) {
    Monday(Calendar.MONDAY),
    Tuesday(Calendar.TUESDAY),
    Wednesday(Calendar.WEDNESDAY),
    Thursday(Calendar.THURSDAY),
    Friday(Calendar.FRIDAY),
    Saturday(Calendar.SATURDAY),
    Sunday(Calendar.SUNDAY),
    All(0)
}
