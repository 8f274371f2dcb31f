/*
 * Events the view model sends to toggle the settings progress bar.
 */
package com.torronex.app.ui.settingscene.notification.setting

sealed class UiEvent {
    object Show : UiEvent()
    object Hide : UiEvent()
}
