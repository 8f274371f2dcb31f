/*
 * Single process-wide instance, exposed as a static field for Java callers.
 */
package app.groupsetting

class SharedHolder private constructor() {
    companion object {
        @JvmField
        val instance = SharedHolder()
    }
}
