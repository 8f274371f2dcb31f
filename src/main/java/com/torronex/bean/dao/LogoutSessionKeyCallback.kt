/*
 * Runs as a (String) -> Unit that takes a device token. It launches a coroutine in the data
 * manager's scope and switches to the IO dispatcher. There it asks HueService to delete that token
 * for the current user.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deletes the device token on the server, then clears the stored user and runs the callback,
 * whether the request succeeded or not.
 */
class LogoutSessionKeyCallback(
    private val dataManager: DataManager,
    private val callback: () -> Unit)
        : (String) -> Unit {

    override fun invoke(token: String) {
        // runSafely wraps only the launch call, which returns at once, so failures inside the
        // coroutine surface through the scope, not here.
        runSafely({
            dataManager.getScope().launch {
                withContext(Dispatchers.IO) {
                    HueService.getInstance().deleteDeviceToken(
                        dataManager.getCurrentUser(),
                        token,
                        object : HueService.ResponseCallback<Void> {
                            // clearUser runs before callback in both branches, so the callback
                            // always sees the user already cleared.
                            override fun onSuccess(result: Void?) {
                                dataManager.clearUser()
                                callback.invoke()
                            }

                            override fun onError(code: ServiceErrorType, message: String?) {
                                dataManager.clearUser()
                                callback.invoke()
                            }
                        })
                }
            }
        })
    }
}
