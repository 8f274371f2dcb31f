package app.common

/**
 * The weekly repeat mask of schedules and automations: one bit per day, Monday in bit 0 through
 * Sunday in bit 6.
 */
object RepeatBits {
    /** Bit positions. */
    const val MON = 0
    const val TUE = 1
    const val WED = 2
    const val THU = 3
    const val FRI = 4
    const val SAT = 5
    const val SUN = 6

    /** Bit masks. */
    const val MONDAY = 1 shl MON
    const val TUESDAY = 1 shl TUE
    const val WEDNESDAY = 1 shl WED
    const val THURSDAY = 1 shl THU
    const val FRIDAY = 1 shl FRI
    const val SATURDAY = 1 shl SAT
    const val SUNDAY = 1 shl SUN

    fun hasDay(repeat: Int, dayMask: Int): Boolean = repeat and dayMask != 0

    fun isDayEnabled(repeat: Int, dayMask: Int): Boolean = hasDay(repeat, dayMask)

    /** The bit of the day at position [day] (MON..SUN), as 0 or 1. */
    fun shift(repeat: Int, day: Int): Int = repeat shr day and 1

    /**
     * Builds a mask from seven 0/1 values given Monday first; used with [shift] to move every day
     * of a mask to a neighbouring day.
     */
    fun combine(mon: Int, tue: Int, wed: Int, thu: Int, fri: Int, sat: Int, sun: Int): Int =
        intArrayOf(mon, tue, wed, thu, fri, sat, sun)
            .foldIndexed(0) { index, mask, bit -> mask or ((bit and 1) shl index) }

    fun buildRepeat(
        mon: Boolean,
        tue: Boolean,
        wed: Boolean,
        thu: Boolean,
        fri: Boolean,
        sat: Boolean,
        sun: Boolean
    ): Int = encode(mon, tue, wed, thu, fri, sat, sun)

    /** Builds a mask from seven flags given Monday first. */
    fun encode(
        mon: Boolean,
        tue: Boolean,
        wed: Boolean,
        thu: Boolean,
        fri: Boolean,
        sat: Boolean,
        sun: Boolean
    ): Int = combine(bit(mon), bit(tue), bit(wed), bit(thu), bit(fri), bit(sat), bit(sun))

    private fun bit(on: Boolean): Int = if (on) 1 else 0
}
