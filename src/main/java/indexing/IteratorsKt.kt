package indexing

/**
 * Iterates over the values of this list in index order.
 */
fun <T> IndexedList<T>.iterator() = object : Iterator<T> {

    // Reads the current index, then advances, so values come out from index 0 up to size - 1.
    private var position: Int = 0

    override fun hasNext(): Boolean = position < size

    override fun next(): T = get(position++)
}
