/*
 * Writable extras that copy every entry of `initialExtras` when built.
 */
package viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.EmptyExtras,
) : CreationExtras() {

    /**
     * A null value keeps the key, but `get` still returns null for it.
     */
    operator fun <T> set(key: ExtrasKey<T>, t: T?) {
        extras[key] = t
    }

    init {
        extras.putAll(initialExtras.extras)
    }

    override fun <T> get(key: ExtrasKey<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return extras[key] as T?
    }
}
