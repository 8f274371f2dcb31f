/*
 * Runs BindSuccessCoroutine on the IO dispatcher for a key-bind event, and the caller suspends
 * until it completes.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import com.telink.ble.mesh.foundation.event.BindingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes the binding event to a background coroutine.
 */
internal class KeyBindSuccessCoroutine(
    private val event: BindingEvent,
    private val viewModel: ProvisionProgressViewModel
) {
    suspend fun run() = withContext(Dispatchers.IO) {
        BindSuccessCoroutine(event, viewModel).run()
    }
}
