/*
 * Defines the fixed set of results the view model reports to the settings screen.
 */
package com.torronex.app.ui.settingscene.usersetting

sealed class UserSettingEvent {
    object Logout : UserSettingEvent()
    object RetryRequired : UserSettingEvent()
    object UpdateSuccess : UserSettingEvent()
}
