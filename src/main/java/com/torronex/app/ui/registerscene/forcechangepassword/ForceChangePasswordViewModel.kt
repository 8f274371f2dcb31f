/*
 * Changes an account's password and turns the outcome into UI events. Callers set the email, user
 * name and old token first. updatePassword then calls database.changeAccountPassword on the IO
 * dispatcher inside viewModelScope. On a non-null token response it refreshes the old token in a
 * separate coroutine and logs in with the new token. It emits MainSceneEvent when that login
 * succeeds, and LoginRequiredEvent when it fails or the response is null. Every event is posted to
 * the main looper, so sendEvent runs on the main thread whatever thread the callbacks arrive on.
 */
package com.torronex.app.ui.registerscene.forcechangepassword

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import device.listener.DeviceListener
import device.setup.ContactType
import app.ui.base2.BaseViewModel
import com.torronex.bean.User
import callback.LoginResultCallback as UserCallback
import com.torronex.bean.serviceonly.TokenResponse
import com.torronex.hueservice.bean.ServiceErrorType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Set email, userName and oldToken before calling updatePassword; their empty defaults
 * are sent unchanged.
 */
class ForceChangePasswordViewModel : BaseViewModel() {

    private var userName: String = ""
    private var email: String = ""
    /**
     * Read only inside onResult, after the password change answers. A setOldToken call made while
     * the change is in flight therefore decides which token gets refreshed.
     */
    private var oldToken: String = ""

    fun setEmail(email: String) { this.email = email }
    fun setUserName(userName: String) { this.userName = userName }
    fun setOldToken(oldToken: String) { this.oldToken = oldToken }

    fun updatePassword(oldPassword: String, newPassword: String) {
        runSafely {
            viewModelScope.launch {
                // The listener callbacks can arrive off the main thread, which is why each
                // sendEvent below is wrapped in a main-looper post.
                withContext(Dispatchers.IO) {
                    database.changeAccountPassword(
                        email, userName, oldPassword,
                        newPassword,
                        object : DeviceListener {
                            override fun onStart() {
                                Handler(Looper.getMainLooper()).post {
                                    sendEvent(ChangePasswordEvent.InvalidPasswordEvent)
                                }
                            }

                            override fun onResult(tokenResponse: TokenResponse?) {
                                if (tokenResponse != null) {
                                    // The refresh is launched as its own coroutine and not
                                    // awaited. loginWithToken starts right away, so the two calls
                                    // have no fixed order.
                                    runSafely {
                                        viewModelScope.launch {
                                            withContext(Dispatchers.IO) {
                                                database.refreshOldToken(oldToken)
                                            }
                                        }
                                    }

                                    database.loginWithToken(
                                        ContactType.EMAIL, tokenResponse,
                                        object : UserCallback {
                                            override fun onSuccess(user: User) {
                                                Handler(Looper.getMainLooper()).post {
                                                    sendEvent(ChangePasswordEvent.MainSceneEvent)
                                                }

                                            }

                                            // The error code is not inspected; any login failure
                                            // sends the user to sign in again.
                                            override fun onError(code: ServiceErrorType) {
                                                Handler(Looper.getMainLooper()).post {
                                                    sendEvent(ChangePasswordEvent.LoginRequiredEvent)
                                                }
                                            }

                                        }
                                    )
                                } else {
                                    // A null response leaves no new token to log in with, so the
                                    // only way on is a fresh login.
                                    Handler(Looper.getMainLooper()).post {
                                        sendEvent(ChangePasswordEvent.LoginRequiredEvent)
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

}
