/*
 * Without a current location this does nothing; otherwise it renames and saves that location,
 * calls loadLocations on success, and posts the outcome on the main looper.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper

internal fun HomeViewModel.LocationNameSaver(name: String) {
    val location = currentLocation.value ?: return
    location.name = name
    val result = database.saveLocation(location)
    if (result) loadLocations()
    Handler(Looper.getMainLooper()).post {
        sendEvent(if (result) SceneState.UpdateLocationSuccess else SceneState.UpdateLocationFailed)
    }
}
