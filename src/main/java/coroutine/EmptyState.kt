/*
 * Incomplete state with no node list, reporting active or new by its flag.
 */
package coroutine

private class EmptyState(private val active: Boolean) : Incomplete {
    override val isActive: Boolean get() = active
    override val list: NodeList? get() = null
    override fun toString(): String = "Empty{${if (isActive) "Active" else "New"}}"
}
