/*
 * Loading signals that the view model sends to the notification list.
 */
package com.torronex.app.ui.settingscene.notification

sealed class NotificationEvent {
    object ShowLoading : NotificationEvent()
    object HideLoading : NotificationEvent()
}
