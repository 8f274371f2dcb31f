/*
 * Attaches one throwable to another as suppressed through reflection, and does nothing when the
 * method lookup failed; subclasses can override both this step and the random source factory.
 */
package exceptions

import app.random.RandomBase
import app.random.ThreadLocalRandomSource
import java.lang.reflect.Method

// Throwable methods resolved by reflection; null when the runtime does not have them.
private object SuppressMethods {
    val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
        // Only the overload that takes exactly one Throwable matches.
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
    val getSuppressedMethod: Method? = Throwable::class.java.methods.find { it.name == "getSuppressed" }
}

open class ThrowableSuppressor {
    open fun suppress(cause: Throwable, exception: Throwable) {
        SuppressMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): RandomBase = ThreadLocalRandomSource()
}
