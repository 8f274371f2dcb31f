/*
 * Posted by ConfigGroupResponseLambda after a failed subscription reply; it sends
 * BleMeshProgress.Idle when run.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

internal class GroupSettingFailRunnable(
    private val viewModel: ZalvaNiaProgressViewModel,
) : Runnable {

    override fun run() {
        viewModel.sendEvent(BleMeshProgress.Idle)
    }
}
