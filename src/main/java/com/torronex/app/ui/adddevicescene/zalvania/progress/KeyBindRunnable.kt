/*
 * Posted by KeyBindSuccessLambda to the main looper; it sends BleMeshProgress.Idle when run.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

internal class KeyBindRunnable(
    private val viewModel: ZalvaNiaProgressViewModel,
) : Runnable {

    override fun run() {
        viewModel.sendEvent(BleMeshProgress.Idle)
    }
}
