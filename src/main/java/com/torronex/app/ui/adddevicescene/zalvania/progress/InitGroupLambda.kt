/*
 * Suspends the caller while InitGroupDispatchLambda runs on the IO dispatcher with the same group,
 * view model and device.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import com.torronex.bean.Device
import com.torronex.bean.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitGroupLambda(
    private val group: Group?,
    private val viewModel: ZalvaNiaProgressViewModel,
    private val device: Device?,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            InitGroupDispatchLambda(group, viewModel, device).invoke()
        }
    }
}
