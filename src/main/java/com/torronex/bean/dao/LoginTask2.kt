/*
 * Logs in with a token response and, on success, prepares the account. It stores the user in the
 * data manager, copies the token fields and login type onto it, saves it to the database and
 * records the user name. It syncs when needed, then starts the account, notifies listeners and
 * reports the user. A missing token, a server error or a null user all end in listener.onError
 * with UnKnown.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.PrefsCache
import app.common.runSafely
import app.common.toLocalPhoneNumber
import callback.LoginResultCallback as LoginResultListener
import com.torronex.bean.User
import com.torronex.bean.serviceonly.TokenResponse
import com.torronex.hueservice.bean.ServiceErrorType
import device.setup.ContactType

class LoginTask2(
    private val tokenResponse: TokenResponse?,
    private val dataManager: DataManager,
    private val contactType: ContactType,
    private val isNewAccount: Boolean,
    private val listener: LoginResultListener?
) : () -> Unit {

    override fun invoke() {
        tokenResponse?.let { token ->
            HueService.getInstance().loginHueV1(token, object : HueService.ResponseCallback<User> {
                // The server's error code and message are dropped and replaced with UnKnown.
                override fun onError(code: ServiceErrorType, message: String?) {
                    runSafely {
                        listener?.onError(ServiceErrorType.UnKnown)
                    }
                }

                override fun onSuccess(user: User?) {
                    runSafely {
                        if (user != null) {
                            dataManager.setCurrentUser(user)
                            // The token fields come from the token response, not from the returned
                            // user. loginType records whether email or phone was used.
                            dataManager.getCurrentUser()?.apply {
                                accessToken = token.accessToken
                                tokenType = token.tokenType
                                refreshToken = token.refreshToken
                                expiresIn = token.expiresIn
                                loginType = contactType.code
                            }
                            // The insert and the user name update each run in their own runSafely
                            // block.
                            runSafely {
                                AppDatabase.database.getModelDao()
                                    .insert(dataManager.getCurrentUser()!!)
                            }
                            runSafely {
                                if (contactType == ContactType.EMAIL) {
                                    // The email is saved for email logins. For every other contact
                                    // type, the phone number is saved in local form.
                                    PrefsCache.getInstance().setUserName(user.email)
                                } else {
                                    PrefsCache.getInstance()
                                        .setUserName(user.phone.toLocalPhoneNumber())
                                }
                            }
                            // New accounts always sync (the download brings the device types with
                            // the devices and zones); existing accounts sync only when needsSync
                            // says so.
                            if (isNewAccount || dataManager.needsSync(user)) {
                                dataManager.syncAccount(user)
                            }
                            // Syncing comes before startAccount, and both come before the login
                            // change notification and the listener's success call.
                            dataManager.startAccount()
                            dataManager.notifyLoginChanged()
                            listener?.onSuccess(user)
                        } else {
                            listener?.onError(ServiceErrorType.UnKnown)
                        }
                    }
                }
            })
        } ?: run {
            // Without a token response no request is sent, and the listener gets an error right
            // away.
            runSafely {
                listener?.onError(ServiceErrorType.UnKnown)
            }
        }
    }
}
