/*
 * Handles the server reply to a token request. On success it stores "tokenType accessToken" in the
 * shared token reference, copies the access token onto the current user, starts a background
 * database update of that user and hands the combined token to onTokenSuccess. Errors go to the
 * data manager's auth error task with onFailure.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.User
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthTokenCallback(
    private val token: Ref.ObjectRef<String>,
    private val dataManager: DataManager,
    private val onTokenSuccess: (String) -> Unit,
    private val onFailure: (ServiceErrorType) -> Unit
) : HueService.ResponseCallback<User> {

    override fun onError(code: ServiceErrorType, message: String?) {
        // The data manager builds the error task from onFailure and the error code, and runSafely
        // runs it; the message is not used.
        runSafely(dataManager.handleAuthErrorTask(onFailure, code))
    }

    override fun onSuccess(user: User?) {
        // A null user calls neither callback.
        user?.let { response ->
            runSafely {
                // For example, tokenType "Bearer" and accessToken "abc" give "Bearer abc".
                token.element = "${response.tokenType} ${response.accessToken}"
                // A current user must already be set, or the !! throws here before any callback
                // runs.
                val currentUser = dataManager.getCurrentUser()!!
                currentUser.accessToken = response.accessToken
                // The write runs on IO inside the manager's scope, and onTokenSuccess is called
                // without waiting for it to finish.
                dataManager.getScope().launch {
                    withContext(Dispatchers.IO) {
                        val appDatabase = AppDatabase.database
                        val userDao = appDatabase.getModelDao()
                        // This reads the current user again when the coroutine runs, so it saves
                        // whatever user is current at that moment.
                        userDao.update(dataManager.getCurrentUser()!!)
                    }
                }
                onTokenSuccess(token.element)
            }
        }
    }

}
