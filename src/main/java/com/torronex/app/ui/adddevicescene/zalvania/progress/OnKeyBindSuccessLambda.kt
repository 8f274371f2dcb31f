/*
 * Suspends while KeyBindSuccessLambda handles the binding event on the IO dispatcher; the Idle
 * post and the add-device step both happen inside it.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import com.telink.ble.mesh.foundation.event.BindingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OnKeyBindSuccessLambda(
    private val event: BindingEvent,
    private val viewModel: ZalvaNiaProgressViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            KeyBindSuccessLambda(event, viewModel).invoke()
        }
    }
}
