package main.dispatch

import coroutine.b2_2
import main.dispatch.i0_2
import main.dispatch.l_2
import main.dispatch.v_2
import java.util.ServiceLoader

internal object MainDispatcherLoader {

    private val FAST_SERVICE_LOADER_ENABLED = i0_2.f("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val dispatcher: b2_2 = loadMainDispatcher()

    private fun loadMainDispatcher(): b2_2 {
        return try {
            val factories = if (FAST_SERVICE_LOADER_ENABLED) {
                l_2.a.c()
            } else {
                ServiceLoader.load(v_2::class.java, v_2::class.java.classLoader).iterator().asSequence().toList()
            }
            /**
             * 优先级加载器加载时，如果有多个，使用最高优先级加载。
             */
            val mainDispatcher = factories.maxByOrNull { it.c() }
            // An empty factory list gives null here and so the missing-dispatcher placeholder;
            // with equal priorities the first factory wins.
            mainDispatcher?.tryCreateDispatcher(factories) ?: createMissingDispatcher()
        } catch (e: Throwable) {
            // Service loader can throw an exception as well
            createMissingDispatcher(e)
        }
    }
}
