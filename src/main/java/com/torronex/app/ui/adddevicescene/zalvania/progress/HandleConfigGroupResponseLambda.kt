/*
 * Runs ConfigGroupResponseLambda for the given event on the IO dispatcher and suspends until it
 * finishes; a cast failure inside it is rethrown to the caller.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import com.telink.ble.mesh.foundation.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HandleConfigGroupResponseLambda(
    private val event: Event<String>,
    private val viewModel: ZalvaNiaProgressViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            ConfigGroupResponseLambda(event, viewModel).invoke()
        }
    }
}
