package com.torronex.app.ui.adddevicescene.addbluefi.addprogresswithoutmesh

/**
 * The progress events under the names the screen reads them by: the view model sends
 * [ProgressState.Success] when the network is on 5 GHz (the bulbs take 2.4 GHz only) and
 * [ProgressState.Failure] whenever a bulb's state changed.
 */
internal object AddBlueFiProgressEvent {
    val ShowWifi5gDialog: ProgressState get() = ProgressState.Success

    val ProgressChanged: ProgressState get() = ProgressState.Failure
}
