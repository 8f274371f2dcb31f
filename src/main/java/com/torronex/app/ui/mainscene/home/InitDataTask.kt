package com.torronex.app.ui.mainscene.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.common.runSafely

/**
 * Loads the stored locations on the IO dispatcher.
 */
internal suspend fun HomeViewModel.initData() {
    withContext(Dispatchers.IO) {
        // The load runs on an IO thread, and its results are handed to the main looper.
        runSafely(LoadLocationsTask(this@initData))
    }
}
