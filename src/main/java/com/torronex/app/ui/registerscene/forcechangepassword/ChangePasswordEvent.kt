/*
 * The three outcomes that ForceChangePasswordFragment.onEvent handles after a password update
 * attempt.
 */
package com.torronex.app.ui.registerscene.forcechangepassword

sealed class ChangePasswordEvent{
    object LoginRequiredEvent: ChangePasswordEvent()
    object MainSceneEvent: ChangePasswordEvent()
    object InvalidPasswordEvent: ChangePasswordEvent()
}
