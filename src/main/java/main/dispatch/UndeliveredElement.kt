package main.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.internal.UndeliveredElementException

/**
 * Returns a handler that passes [element] to this function, whatever cause it is called with.
 */
internal fun <E> ((E) -> Unit).wrapUndeliveredHandler(element: E, context: CoroutineContext): (Throwable) -> Unit {
    // The cause passed to the handler is ignored.
    return {
        callUndeliveredHandler(element, context)
    }
}

/**
 * Calls this function with [element] and reports its failure to the exception handler of [context].
 */
internal fun <E> ((E) -> Unit).callUndeliveredHandler(element: E, context: CoroutineContext) {
    // Passing null means any failure becomes a new UndeliveredElementException; a handler that returns normally reports
    // nothing.
    val exception = handleUndeliveredException(element = element, exception = null)
    if (exception != null) {
        handleCoroutineException(context, exception)
    }
}

fun <E> ((E) -> Unit).handleUndeliveredException(element: E, exception: UndeliveredElementException? = null): UndeliveredElementException? {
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
            //否则包装成新的UndeliveredElementException
            UndeliveredElementException("Exception in undelivered element handler for $element", originalException)
        }
    }
    return exception
}
