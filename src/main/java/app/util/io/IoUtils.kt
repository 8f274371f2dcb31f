package app.util.io

import java.io.Closeable

object IoUtils {
    // Closes the resource; a failure while closing is attached to an already pending exception
    fun closeAndSuppress(`object`: Closeable?, thrown: Throwable?) = if (`object` == null) {
    } else if (thrown == null) {
        `object`.close()
    } else {
        try {
            `object`.close()
        } catch (e: Throwable) {
            thrown.addSuppressed(e)
        }
    }

}
