/*
 * Events sent to AddProgressFragment.onEvent; CountUpdate carries the device count shown in its
 * title.
 */
package com.torronex.app.ui.adddevicescene.addez.addprogress

sealed class ProgressEvent {
    object Success : ProgressEvent()
    object Failure : ProgressEvent()
    object Refresh : ProgressEvent()
    class CountUpdate(val count: Int) : ProgressEvent()
}
