/*
 * Returns a coroutine block that saves the given device's info when it is launched in a scope.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlinx.coroutines.CoroutineScope

fun DataManager.updateDeviceInfoCoroutine(device: Device): suspend CoroutineScope.() -> Unit = {
    saveDeviceInfo(device)
}
