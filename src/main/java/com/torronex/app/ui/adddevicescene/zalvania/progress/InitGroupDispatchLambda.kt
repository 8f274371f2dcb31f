/*
 * Hands a new InitGroupAction for the given group, view model and device to runSafely;
 * InitGroupLambda calls this on the IO dispatcher.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import com.torronex.bean.Device
import com.torronex.bean.Group
import app.common.runSafely

internal class InitGroupDispatchLambda(
    private val group: Group?,
    private val viewModel: ZalvaNiaProgressViewModel,
    private val device: Device?,
) {
    operator fun invoke() {
        runSafely(InitGroupAction(group, viewModel, device))
    }
}
