package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

/**
 * The progress events under the names the view model sends them by; the screen reads them as
 * [ProgressState]: a refresh of the rows (and the end once all are done), the 5 GHz warning, the
 * end of a scan that found no bulb.
 */
internal object ProgressUiState {
    val Idle: ProgressState get() = ProgressState.CompletedState

    val Show5GWarningState: ProgressState get() = ProgressState.IdleState

    val RefreshListState: ProgressState get() = ProgressState.StartingState
}
