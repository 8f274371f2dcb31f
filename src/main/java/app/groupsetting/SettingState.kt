package app.groupsetting

/**
 * Results SettingViewModel sends to the group settings sheet (GroupSettingFragment.onEvent): the
 * rename, and the picture upload.
 */
sealed class SettingState

object NameSucceededState : SettingState()

object NameFailedState : SettingState()

object SucceededState : SettingState()

object FailedState : SettingState()
