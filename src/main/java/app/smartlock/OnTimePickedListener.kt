/*
 * Callback that receives the date and time chosen in a picker.
 */
package app.smartlock

import java.util.Date

interface OnTimePickedListener {
    fun onTimePicked(date: Date)
}
