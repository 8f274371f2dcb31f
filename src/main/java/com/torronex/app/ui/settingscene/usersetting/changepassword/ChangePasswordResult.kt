/*
 * The two outcomes a password change reports to the screen as events.
 */
package com.torronex.app.ui.settingscene.usersetting.changepassword

sealed class ChangePasswordResult {
    object Success : ChangePasswordResult()
    object Failure : ChangePasswordResult()
}
