package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import com.torronex.bean.SmartLockData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.JsonHelper
import app.util2.toEpochSeconds
import java.util.Calendar

/**
 * Posts the remaining unlock time of the first smart lock if it is currently unlocked.
 */
internal suspend fun HomeViewModel.checkSmartLockRequest() {
    withContext(Dispatchers.IO) {
        // Only the first smart lock is checked; any others are ignored. A lock is reached on the
        // LAN or over MQTT, so it has no mesh address and is looked for among all devices.
        val smartLock = database.getAllDevices().firstOrNull { it.isSmartLock }
        if (smartLock != null) {
            if (!smartLock.otherStates.isNullOrEmpty()) {
                val gson = JsonHelper.gson
                val smartLockData = gson.fromJson(smartLock.otherStates, SmartLockData::class.java)
                if (smartLockData != null) {
                    val unlock = smartLockData.status?.unlock
                    // Only an unlock value of 2 leads to a posted event.
                    if (unlock == 2) {
                        val calendar = Calendar.getInstance()
                        val timestamp = calendar.toEpochSeconds()
                        // The !! holds because unlock was just read from this status. An expiry
                        // equal to now still posts, with zero remaining.
                        if (smartLockData.status!!.unlockExpire >= timestamp) {
                            // Posted to the main looper so the runnable runs on the main thread.
                            val handler = Handler(Looper.getMainLooper())
                            handler.post(SmartLockUnlockRunnable(smartLock, smartLockData, timestamp))
                        }
                    }
                }
            }
        }
    }
}
