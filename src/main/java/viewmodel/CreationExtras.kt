package viewmodel

/**
 * Map from [CreationExtras.ExtrasKey] to any value that can be used to pass additional parameters
 * in [ViewModelProvider.Factory.create].
 */
abstract class CreationExtras {
    interface ExtrasKey<T>

    abstract operator fun <T> get(key: ExtrasKey<T>): T?

    private val map: MutableMap<ExtrasKey<*>, Any?> = mutableMapOf()
    /**
     * Gives this module the backing map, so MutableCreationExtras can copy another instance's
     * entries.
     */
    internal val extras: MutableMap<ExtrasKey<*>, Any?> get() = map

    object EmptyExtras : CreationExtras() {
        override fun <T> get(key: ExtrasKey<T>): T? = null
    }
}
