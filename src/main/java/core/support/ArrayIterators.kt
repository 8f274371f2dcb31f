package core.support

/**
 * Returns a read-only [Iterator] over the given [array].
 */
public fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
