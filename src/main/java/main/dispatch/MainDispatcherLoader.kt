/*
 * Builds the Main dispatcher once, when this object is first initialised. It collects the
 * MainDispatcherFactory services through the fast loader or java.util.ServiceLoader, keeps the one
 * with the highest loadPriority and asks it to create the dispatcher. Any failure along the way
 * yields the missing-dispatcher placeholder instead.
 */
package main.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.FastServiceLoader
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.systemProp
import java.util.ServiceLoader

internal object MainDispatcherLoader {

    /**
     * This is read once from the system property and defaults to true.
     */
    private val FAST_SERVICE_LOADER_ENABLED = systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val dispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    private fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (FAST_SERVICE_LOADER_ENABLED) {
                FastServiceLoader.loadMainDispatcherFactory()
            } else {
                ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator().asSequence().toList()
            }
            /**
             * 优先级加载器加载时，如果有多个，使用最高优先级加载。
             */
            val mainDispatcher = factories.maxByOrNull { it.loadPriority }
            // With no factories at all, the result is a placeholder with no cause.
            mainDispatcher?.tryCreateDispatcher(factories) ?: createMissingDispatcher()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            createMissingDispatcher(e)
        }
    }
}
