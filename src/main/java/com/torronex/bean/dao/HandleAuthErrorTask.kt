/*
 * Deferred error handler that always passes the error type to onError. Only for
 * NotAuthorizedException does it also show a token-expired toast and broadcast a logout.
 */
package com.torronex.bean.dao

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.attrs.ApplicationHolder
import app.common.showLongToast
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R

fun DataManager.handleAuthErrorTask(
    onError: (ServiceErrorType) -> Unit,
    type: ServiceErrorType
): () -> Unit = {
    onError(type)
    if (type == ServiceErrorType.NotAuthorizedException) {
        showLongToast(ApplicationHolder.application.getString(R.string.refresh_token_expired))
        // The logout broadcast is sent from the block passed to subscribeFirebaseNotifications, so
        // it depends on that call running the block.
        subscribeFirebaseNotifications {
            // notify logout
            val broadcaster = LocalBroadcastManager.getInstance(ApplicationHolder.application.applicationContext)
            // Receivers get the logout only if they register for this exact action string through
            // LocalBroadcastManager.
            val intent = Intent("BROAD_CAST_ACTION_LOGOUT")
            broadcaster.sendBroadcast(intent)
        }
    }
}
