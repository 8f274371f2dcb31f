package com.torronex.app.ui.mainscene.home

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates a location's name in a background thread.
 */
internal suspend fun HomeViewModel.LocationNameUpdater(name: String) = withContext(Dispatchers.IO) {
    // Runs the save off the main thread. Dialog state is posted back separately.
    this@LocationNameUpdater.LocationNameSaver(name)
}
