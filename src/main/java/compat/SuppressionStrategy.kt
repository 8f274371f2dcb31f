/*
 * Attaches one throwable to another as suppressed. It uses Throwable.addSuppressed when the SDK
 * level, read once by reflection, is KitKat or higher or cannot be read, and otherwise hands off
 * to the ThrowableSuppressor implementation.
 */
package compat

import android.os.Build
import exceptions.ThrowableSuppressor

open class SuppressionStrategy : ThrowableSuppressor() {

    private fun isAtLeastSdk(sdk: Int): Boolean {
        val sdkInt = VersionHolder.sdkInt
        // A null level counts as new enough. Null means the reflective read failed or returned a
        // non-positive number.
        return sdkInt == null || sdkInt >= sdk
    }

    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(Build.VERSION_CODES.KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    /**
     * Object initialization runs on first access, so the reflective lookup happens at most once
     * per class loader.
     */
    private object VersionHolder {
        @JvmField
        val sdkInt: Int?

        init {
            val version: Int? = try {
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT")[null] as? Int
            } catch (e: Throwable) {
                null
            }
            sdkInt = if (version != null && version > 0) version else null
        }
    }
}
