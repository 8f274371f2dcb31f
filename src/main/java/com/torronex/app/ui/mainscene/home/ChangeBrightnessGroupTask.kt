package com.torronex.app.ui.mainscene.home

import com.torronex.bean.GroupWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Applies the brightness level of a group on the IO dispatcher.
 */
internal suspend fun HomeViewModel.changeBrightnessGroup(wrapper: GroupWrapper, level: Int) {
    withContext(Dispatchers.IO) {
        // Suspends the caller until the group level is stored off the main thread.
        database.setGroupBrightness(wrapper, level)
    }
}
