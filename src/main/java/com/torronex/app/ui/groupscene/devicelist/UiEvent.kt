/*
 * Progress signals that DeviceListViewModel sends to DeviceListFragment's onEvent.
 */
package com.torronex.app.ui.groupscene.devicelist

sealed class UiEvent{
    object ShowProgress: UiEvent()
    object HideProgress: UiEvent()
}
