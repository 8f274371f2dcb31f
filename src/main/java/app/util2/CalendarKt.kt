/*
 * Converts a Calendar's millisecond instant to whole Unix seconds, truncating toward zero.
 */
package app.util2

import java.util.Calendar

fun Calendar.toEpochSeconds(): Long {
    return this.timeInMillis / 1000
}
