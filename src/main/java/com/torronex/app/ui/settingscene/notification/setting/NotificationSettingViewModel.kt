/*
 * Loads notification configs on the IO dispatcher. It publishes the item list through configs and
 * keeps the returned NotificationConfig as the repository that later edits change and save. Each
 * background job is wrapped in Show and Hide events so the screen can show progress. Updates do
 * nothing until a load has filled the repository.
 */
package com.torronex.app.ui.settingscene.notification.setting

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base2.BaseViewModel
import app.common.runSafely
import config.NotificationType as ConfigType
import config.NotificationConfig
import config.NotificationConfigItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NotificationSettingViewModel : BaseViewModel() {

    val configs: MutableLiveData<List<NotificationConfigItem>> = MutableLiveData()
    /**
     * Stays null until the first loadData result is posted, and updateNotificationConfig relies on
     * it.
     */
    var repository: NotificationConfig? = null

    fun loadData() {
        runSafely {
            sendEvent(UiEvent.Show)
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val value = database.loadNotificationConfigs()
                    // Results are posted to the main looper because LiveData.value must be set on
                    // the main thread.
                    Handler(Looper.getMainLooper()).post {
                        configs.value = value.first
                        repository = value.second
                        sendEvent(UiEvent.Hide)
                    }
                }
            }
        }
    }

    fun updateNotificationConfig(notificationConfig: NotificationConfigItem) {
        runSafely {
            val repo = repository
            // Before loading finishes there is nothing to change, so no Show is sent and no save
            // happens.
            if (repo != null) {
                sendEvent(UiEvent.Show)
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // Only SHARING_USER changes the repository; other types still save it
                        // unchanged.
                        when(notificationConfig.type) {
                            ConfigType.SHARING_USER -> repo.setSharingUser(notificationConfig.enabled)
                            else -> {}
                        }
                        database.saveNotificationConfig(repo)
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(UiEvent.Hide)
                        }
                    }
                }
            }
        }
    }
}
