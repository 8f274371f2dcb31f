package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import com.torronex.bean.Location
import kotlin.jvm.internal.Ref

/**
 * Reads the locations and hands them, with the shown one (else the first) as current, to the main
 * thread.
 */
internal class LoadLocationsTask(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        val locations = viewModel.database.allLocations
        val currentLocation = Ref.ObjectRef<Location>()
        // The shown location stays current while it is stored. With no stored locations, a new
        // Location becomes current, so the posted value is never null.
        currentLocation.element = locations.firstOrNull { it.id == viewModel.currentLocation.value?.id }
            ?: if (locations.isEmpty()) Location() else locations[0]
        val handler = Handler(Looper.getMainLooper())
        handler.post(PostLocationsRunnable(viewModel, locations, currentLocation))
    }
}
