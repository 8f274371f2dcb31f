package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import com.torronex.bean.Location
import kotlin.jvm.internal.Ref

/**
 * Reads the locations and hands them, with the first one as current, to the main thread.
 */
internal class LoadLocationsTask(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        val locations = viewModel.database.allLocations
        val currentLocation = Ref.ObjectRef<Location>()
        // With no stored locations, a new Location becomes current, so the posted value is never
        // null.
        currentLocation.element = if (locations.isEmpty()) Location() else locations[0]
        val handler = Handler(Looper.getMainLooper())
        handler.post(PostLocationsRunnable(viewModel, locations, currentLocation))
    }
}
