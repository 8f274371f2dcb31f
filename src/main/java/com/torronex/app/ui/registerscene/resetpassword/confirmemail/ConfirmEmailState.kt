/*
 * These are the outcomes the view model sends to the fragment: which kind of account got a PIN, or
 * a retryable failure.
 */
package com.torronex.app.ui.registerscene.resetpassword.confirmemail

sealed class ConfirmEmailState {
    class AccountEmail(val account: String) : ConfirmEmailState()
    class AccountPhone(val account: String) : ConfirmEmailState()
    object RetryError : ConfirmEmailState()
}
