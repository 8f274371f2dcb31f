/*
 * Requests a set of runtime permissions through the androidx permission-request action and turns
 * the outcome into a map from permission name to granted flag. getSynchronousResult answers
 * without launching when the input is empty or every permission is already granted. Otherwise
 * createIntent builds the request Intent, and parseResult pairs the returned permission and
 * grant-result arrays.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * 可以请求多个权限的请求权限契约。
 * 如果需要检查权限是否已经被授予，可以使用[checkSelfPermission].
 * 返回每个权限，如果允许权限，则返回 true，如果不允许，则返回 false。
 */
class PermissionsRequestContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: Context, input: Array<String>): Intent {
        return createIntent(input)
    }

    /**
     * Returning null means at least one permission is not yet granted, so the request has to go
     * through createIntent; a partial grant never produces a synchronous answer.
     */
    override fun getSynchronousResult(context: Context, input: Array<String>): SynchronousResult<Map<String, Boolean>>? {
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap())
        }
        val isAllGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (isAllGranted) {
            return SynchronousResult(
                input.associate { it to true }
            )
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A non-OK result code, a null Intent or either missing array all give an empty map, not a
        // map of false values.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        return if (grantResults == null || permissions == null) {
            emptyMap()
        } else {
            // zip stops at the shorter array, and toMap keeps the last value for a repeated
            // permission; e.g. [CAMERA, RECORD_AUDIO] with [GRANTED, DENIED] gives {CAMERA=true,
            // RECORD_AUDIO=false}.
            permissions.asList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
        }
    }

    companion object {

        /**
         * Builds the request Intent without needing a Context; the instance createIntent delegates
         * here.
         */
        fun createIntent(permissions: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
        }
    }
}
