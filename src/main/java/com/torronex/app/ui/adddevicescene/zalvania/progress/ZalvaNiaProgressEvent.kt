package com.torronex.app.ui.adddevicescene.zalvania.progress

/**
 * The progress events under the names the view model gives them; the progress screen takes them
 * as [BleMeshProgress]: a refresh of the rows, the count of devices added, the end without any
 * device found.
 */
internal object ZalvaNiaProgressEvent {
    val Refresh: BleMeshProgress get() = BleMeshProgress.Idle

    val NoDevice: BleMeshProgress get() = BleMeshProgress.Done

    fun AddSuccessCount(count: Int): BleMeshProgress = BleMeshProgress.Step(count)
}
