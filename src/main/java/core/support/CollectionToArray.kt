/*
 * Copies a collection into an array, tolerating a size that changes during iteration: the array is
 * sized from size, grown by about half when more elements arrive and trimmed when fewer do. The
 * second overload fills the caller's array when it is large enough.
 */
package core.support

private val EMPTY: Array<Any?> = arrayOf<Any?>()

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size

    if (size == 0) return EMPTY

    val iterator = collection.iterator()

    if (!iterator.hasNext()) return EMPTY

    var resultArray = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        resultArray[i++] = iterator.next()
        if (i >= resultArray.size) {
            if (!iterator.hasNext()) return resultArray
            // For example, i = 10 gives (31) ushr 1 = 15.
            var newSize = (i * 3 + 1) ushr 1 // grow array by about half
            // newSize falls to i or below only when i * 3 + 1 overflows Int; growth then caps at
            // Int.MAX_VALUE - 2.
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            resultArray = resultArray.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            return resultArray.copyOf(i)
        }
    }
}

fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // a missing target array is rejected like Collection.toArray does
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        return array.apply { if (isNotEmpty()) this[0] = null }
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return array.apply { if (isNotEmpty()) this[0] = null }
    }

    @Suppress("UNCHECKED_CAST")
    var tArray = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        tArray[i++] = iterator.next()
        if (i >= tArray.size) {
            if (!iterator.hasNext()) return tArray

            var newSize = (i * 3 + 1) ushr 1 // grow array by about half
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            tArray = tArray.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Filling a caller's array of 5 with 2 elements writes slots 0 and 1 and sets slot 2
            // to null, leaving slots 3 and 4 untouched.
            return if (tArray === array) tArray.apply { tArray[i] = null } else tArray.copyOf(i)
        }
    }
}
