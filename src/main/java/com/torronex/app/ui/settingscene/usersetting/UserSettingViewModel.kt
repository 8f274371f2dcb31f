/*
 * Keeps the signed-in user's name and email in LiveData for a settings screen, and runs logout and
 * user updates inside the IO dispatcher. The user is read once when the view model is built, and
 * init copies its fields into the LiveData states. Each database call hands its result back
 * through a main-looper Handler, and only there are events sent and LiveData written.
 */
package com.torronex.app.ui.settingscene.usersetting

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserSettingViewModel : BaseViewModel() {
    /**
     * This one instance is both the source of the initial field values and the object passed to
     * updateUser.
     */
    val user: User? = database.getCurrentUser()
    val nameState = MutableLiveData<String?>("")
    val emailState = MutableLiveData<String?>("")
    val savingState = MutableLiveData(false)
    /**
     * Runs after the property initializers above, so user is already loaded; with a null user both
     * states become null instead of the empty string.
     */
    init {
        nameState.value = user?.name
        emailState.value = user?.email
    }
    fun logout() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    database.logout {
                        // Posting to the main looper means the Logout event is sent on the main
                        // thread, whichever thread runs the logout callback.
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(UserSettingEvent.Logout)
                        }
                    }
                }
            }
        }
    }

    fun updateUserSetting() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // With no current user nothing is written and no event is sent.
                    user?.let {
                        val success = database.updateUser(it)
                        // LiveData.value may only be set on the main thread, so the result is
                        // handled in a posted block and not inside the IO context.
                        Handler(Looper.getMainLooper()).post {
                            if (success) {
                                sendEvent(UserSettingEvent.UpdateSuccess)
                            } else {
                                sendEvent(UserSettingEvent.RetryRequired)
                            }
                            nameState.value = it.name
                            savingState.value = false
                        }
                    }
                }
            }
        }
    }
}
