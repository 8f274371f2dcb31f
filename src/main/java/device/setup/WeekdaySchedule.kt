/*
 * Pairs a fixed weekday with a mutable enabled flag.
 */
package device.setup

class WeekdaySchedule (
    var enabled: Boolean,
    val dateOfWeek: Weekday
)
