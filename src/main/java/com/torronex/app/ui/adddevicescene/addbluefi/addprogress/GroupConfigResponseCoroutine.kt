/*
 * Moves the handling of a subscription status event onto the IO dispatcher and delegates it to
 * GroupSubscriptionStatusCoroutine, suspending the caller until it finishes.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import com.telink.ble.mesh.foundation.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses subscription status responses asynchronously.
 */
internal class GroupConfigResponseCoroutine(
    private val event: Event<String>,
    private val viewModel: ProvisionProgressViewModel
) {
    suspend fun run() = withContext(Dispatchers.IO) {
        GroupSubscriptionStatusCoroutine(event, viewModel).run()
    }
}
