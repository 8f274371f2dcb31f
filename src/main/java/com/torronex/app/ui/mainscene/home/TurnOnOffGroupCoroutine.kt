/*
 * Hands a whole group's on/off request to database.setGroupOnOff on the IO dispatcher. On the main
 * thread it then sets _anyOnline to whether any device in devices is both online and
 * onStatusInOtherState.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import com.torronex.bean.GroupWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HomeViewModel.turnOnOffGroupCoroutine(groupWrapper: GroupWrapper, isOn: Boolean) {
    withContext(Dispatchers.IO) {
        database.setGroupOnOff(groupWrapper, isOn)
        Handler(Looper.getMainLooper()).post {
            val anyOnline =
                devices.any { the -> the.onStatusInOtherState && the.isOnline }
            _anyOnline.value = anyOnline
        }
    }
}
