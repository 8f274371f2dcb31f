package range

/**
 * A range of values of type `Int`.
 */
class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    /**
     * The minimum value in the range.
     */
    val start: Int get() = first

    /**
     * The maximum value in the range.
     */
    val endInclusive: Int get() = last

    /**
     * Checks if the range contains the specified [value].
     *
     * This method allows to be called as the operator `in`:
     * ```
     * if (value in 1..10) { }
     * ```
     */
    operator fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * Checks whether the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, so 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    /**
     * Empty ranges share hash -1 to agree with equals; 2..5 hashes to 31*2+5 = 67.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String =
        "$first..$last"

    /**
     * EMPTY is 1..0, which is empty because start exceeds end.
     */
    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
