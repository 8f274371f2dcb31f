/*
 * Switches to the IO dispatcher and runs SendWrapperMessageCoroutine, which makes the same
 * sendDevicesToGroup call.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendWrapperMessageToGroupTask(private val dataManager: DataManager,private val devices: List<Device>) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        SendWrapperMessageCoroutine(dataManager,devices).invoke()
    }
}
