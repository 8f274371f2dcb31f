package main.dispatch

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.internal.MissingMainCoroutineDispatcher

/**
 * Internal mechanism that is used to provide the "Module with the Main dispatcher is missing" error message to the end-user
 */
internal fun createMissingDispatcher(cause: Throwable? = null, hint: String? = null): MissingMainCoroutineDispatcher =
    if (fallbackEnabled) MissingMainCoroutineDispatcher(cause, hint)
    else {
        //<到了回退模式-这里还没抛出异常>，<回退模式关闭了-就抛出异常>
        cause?.run { throw this }
        // Reached only without a cause, since a cause is rethrown unchanged just above.
        missingMainDispatcherError()
    }

//回退到了
internal val MainCoroutineDispatcher.isMissing get() = immediate is MissingMainCoroutineDispatcher

fun missingMainDispatcherError(): Nothing =
    error(
        "Module with the Main dispatcher is missing. " +
                "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )

private val fallbackEnabled = true


/**
 * Any failure while creating is turned into the placeholder, with this factory's hintOnError() as its hint.
 */
fun MainDispatcherFactory.tryCreateDispatcher(factories: List<MainDispatcherFactory>): MainCoroutineDispatcher? =
    try {
        createDispatcher(factories)
    } catch (e: Throwable) {
        createMissingDispatcher(e, hintOnError())
    }
