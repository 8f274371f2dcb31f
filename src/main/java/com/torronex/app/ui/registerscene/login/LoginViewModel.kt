/*
 * Drives login: login and resendVerifyCode pick the email or phone path from the accountFlag and
 * verifyCodeFlag LiveData values and run that work on the IO dispatcher. Results come back through
 * one shared LoginCallback, which posts to the main looper and sends a LoginState event. That
 * event is LoginError on failure, UserState when the returned user has a null or empty access
 * token, and LoginSuccess otherwise. If neither flag is true, neither call does anything.
 */
package com.torronex.app.ui.registerscene.login

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.common.toInternationalPhoneNumber
import app.ui.base2.BaseViewModel
import com.torronex.bean.User
import com.torronex.bean.dao.DataManager
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import callback.LoginResultCallback

class LoginViewModel : BaseViewModel() {
    /**
     * accountFlag is checked first in both methods, so when both flags are true the email path
     * runs.
     */
    val accountFlag = MutableLiveData(false)
    val verifyCodeFlag = MutableLiveData(false)
    val passwordFlag = MutableLiveData(false)

    /**
     * One callback instance is reused for every login request, so all results go through the same
     * event path.
     */
    private val callback = LoginCallback()

    fun login(account: String, password: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (accountFlag.value == true) {
                    database.loginWithEmail(account, password, callback)
                } else if (verifyCodeFlag.value == true) {
                    database.loginWithPhone(account, password, callback)
                }
            }
        }
    }

    fun resendVerifyCode(account: String) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    if (accountFlag.value == true) {
                        DataManager.getInstance().sendEmailCode(account, null)
                    } else if (verifyCodeFlag.value == true) {
                        DataManager.getInstance().sendPhoneCode(account.toInternationalPhoneNumber(), null)
                    }
                }
            }
        }
    }

    inner class LoginCallback : LoginResultCallback {
        override fun onError(code: ServiceErrorType) {
            runSafely {
                // Posting to the main looper makes sendEvent run on the main thread, whatever
                // thread calls onError or onSuccess.
                Handler(Looper.getMainLooper()).post {
                    sendEvent(LoginState.LoginError(code))
                }
            }
        }

        override fun onSuccess(user: User) {
            runSafely {
                Handler(Looper.getMainLooper()).post {
                    // A user without an access token logged in with a temporary password.
                    if (user.accessToken.isNullOrEmpty()) sendEvent(LoginState.UserState(user))
                    else sendEvent(LoginState.LoginSuccess(user))
                }
            }
        }
    }
}
