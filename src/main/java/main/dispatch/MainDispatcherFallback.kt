package main.dispatch

import coroutine.b2_2
import main.dispatch.v_2
import main.dispatch.y_2

/**
 * Internal mechanism that is used to provide the "Module with the Main dispatcher is missing" error message to the end-user
 */
internal fun createMissingDispatcher(cause: Throwable? = null, hint: String? = null): y_2 =
    if (fallbackEnabled) y_2(cause, hint)
    else {
        //<到了回退模式-这里还没抛出异常>，<回退模式关闭了-就抛出异常>
        cause?.run { throw this }
        // Reached only without a cause, since a cause is rethrown unchanged just above.
        missingMainDispatcherError()
    }

//回退到了
internal val b2_2.isMissing get() = S0() is y_2

fun missingMainDispatcherError(): Nothing =
    error(
        "Module with the Main dispatcher is missing. " +
                "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )

private val fallbackEnabled = true


/**
 * Any failure while creating is turned into the placeholder, with this factory's a() as its hint.
 */
fun v_2.tryCreateDispatcher(factories: List<v_2>): b2_2? =
    try {
        b(factories)
    } catch (e: Throwable) {
        createMissingDispatcher(e, a())
    }
