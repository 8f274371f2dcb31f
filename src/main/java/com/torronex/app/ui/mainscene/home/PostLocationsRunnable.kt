/*
 * Sets the locations, then the current location, on the main thread; the current location is read
 * from the shared reference only when run.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Location
import kotlin.jvm.internal.Ref

/**
 * Publishes the loaded locations and the current location.
 */
internal class PostLocationsRunnable(
    private val viewModel: HomeViewModel,
    private val locations: List<Location>,
    private val currentLocation: Ref.ObjectRef<Location>,
) : Runnable {
    override fun run() {
        viewModel.getLocations().setValue(locations)
        viewModel.getCurrentLocation().setValue(currentLocation.element)
    }
}
