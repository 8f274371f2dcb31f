package app.common

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RepeatBitsTest {

    @Test
    fun weekdayBitsMondayFirstAndShiftByOneDay() {
        // Monday is bit 0 ... Sunday bit 6, the same for the flags, the masks and the positions.
        val monWedSun = RepeatBits.encode(true, false, true, false, false, false, true)
        assertEquals(0b1000101, monWedSun)
        assertEquals(monWedSun, RepeatBits.buildRepeat(true, false, true, false, false, false, true))
        assertTrue(RepeatBits.hasDay(monWedSun, RepeatBits.MONDAY))
        assertTrue(RepeatBits.isDayEnabled(monWedSun, RepeatBits.SUNDAY))
        assertFalse(RepeatBits.hasDay(monWedSun, RepeatBits.TUESDAY))
        assertEquals(1, RepeatBits.shift(monWedSun, RepeatBits.WED))
        assertEquals(0, RepeatBits.shift(monWedSun, RepeatBits.SAT))

        // The schedule screen moves every day one back (Tuesday's bit to Monday, Monday's to
        // Sunday) by combining the shifted bits in this order.
        val r = monWedSun
        val oneDayBack = RepeatBits.combine(
            RepeatBits.shift(r, RepeatBits.TUE), RepeatBits.shift(r, RepeatBits.WED),
            RepeatBits.shift(r, RepeatBits.THU), RepeatBits.shift(r, RepeatBits.FRI),
            RepeatBits.shift(r, RepeatBits.SAT), RepeatBits.shift(r, RepeatBits.SUN),
            RepeatBits.shift(r, RepeatBits.MON)
        )
        assertEquals(RepeatBits.encode(false, true, false, false, false, true, true), oneDayBack)
    }
}
