/*
 * Orders two nullable values with null first, otherwise delegating to compareTo.
 */
package app.compare

@Suppress("UNCHECKED_CAST")
fun <T : Comparable<*>> compare(value1: T?, value2: T?): Int {
    if (value1 === value2) return 0
    if (value1 == null) return -1
    if (value2 == null) return 1

    return (value1 as Comparable<Any>).compareTo(value2)
}
