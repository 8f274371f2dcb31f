/*
 * Runs UpdateOnOffStateCoroutine on the IO dispatcher, so the database write stays off the
 * caller's thread.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateOnOffStateLocal(private val device: Device) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        UpdateOnOffStateCoroutine(device).invoke()
    }
}
