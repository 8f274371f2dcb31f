package main.dispatch

import ah.g_2
import coroutine.g0_2
import main.dispatch.q0_2

/**
 * Returns a handler that passes [element] to this function, whatever cause it is called with.
 */
internal fun <E> ((E) -> Unit).wrapUndeliveredHandler(element: E, context: g_2): (Throwable) -> Unit {
    // The cause passed to the handler is ignored.
    return {
        callUndeliveredHandler(element, context)
    }
}

/**
 * Calls this function with [element] and reports its failure to the exception handler of [context].
 */
internal fun <E> ((E) -> Unit).callUndeliveredHandler(element: E, context: g_2) {
    // Passing null means any failure becomes a new q0_2; a handler that returns normally reports
    // nothing.
    val exception = handleUndeliveredException(element = element, exception = null)
    if (exception != null) {
        g0_2.a(context, exception)
    }
}

fun <E> ((E) -> Unit).handleUndeliveredException(element: E, exception: q0_2? = null): q0_2? {
    try {
        invoke(element)
    } catch (originalException: Throwable) {
        // If the existing exception already has this throwable as its cause, a fresh wrapper is
        // returned instead.
        return if (exception != null && exception.cause !== originalException) {
            //已经有一个异常了
            exception.addSuppressed(originalException)
            exception
        } else {
            //否则包装成新的q0_2
            q0_2("Exception in undelivered element handler for $element", originalException)
        }
    }
    return exception
}
