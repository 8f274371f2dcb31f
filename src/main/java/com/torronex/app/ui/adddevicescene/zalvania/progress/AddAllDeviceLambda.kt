/*
 * Runs the view model's addAllDevice on the IO dispatcher and suspends the caller until that call
 * returns.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddAllDeviceLambda(
    private val viewModel: ZalvaNiaProgressViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.addAllDevice()
        }
    }
}
