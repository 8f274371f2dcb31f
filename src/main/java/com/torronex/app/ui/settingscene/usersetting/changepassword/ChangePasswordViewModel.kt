/*
 * Changes the user's password off the main thread and reports the outcome as an event. The request
 * is built and sent on the IO dispatcher. The boolean result is then posted back to the main
 * looper, where it becomes a Success or Failure event sent through the base view model.
 */
package com.torronex.app.ui.settingscene.usersetting.changepassword

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.ui.base2.BaseViewModel
import com.torronex.bean.serviceonly.PasswordChange
import app.common.runSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangePasswordViewModel : BaseViewModel() {

    fun changePassword(oldPassword: String, newPassword: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val passwordChange = PasswordChange()
                    passwordChange.previousPassword = oldPassword
                    passwordChange.proposedPassword = newPassword
                    val result = database.changePassword(passwordChange)
                    // Posting to the main looper makes sendEvent run on the main thread rather
                    // than on the IO worker.
                    Handler(Looper.getMainLooper()).post {
                        if (result) {
                            sendEvent(ChangePasswordResult.Success)
                        } else {
                            sendEvent(ChangePasswordResult.Failure)
                        }
                    }
                }
            }
        }

    }
}
