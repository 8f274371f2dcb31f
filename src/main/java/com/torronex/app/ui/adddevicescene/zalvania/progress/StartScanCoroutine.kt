/*
 * Runs the scan start action inside runSafely on the IO dispatcher and suspends until it returns.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import app.common.runSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Start scanning for prescanned devices.
 */
class StartScanCoroutine {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            runSafely(ScanStartAction)
        }
    }
}
