/*
 * Runs SendMessageToGroupCoroutine on the IO dispatcher, so callers suspend instead of blocking
 * while the group send runs.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SendMessageToGroupTask(private val dataManager: DataManager,private val devices: List<Device>) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        SendMessageToGroupCoroutine(dataManager,devices).invoke()
    }
}
