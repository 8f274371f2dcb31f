/*
 * The two outcomes of deleting an effect, which EffectFragment receives as events.
 */
package com.torronex.app.ui.fenviren.effect

sealed class DeleteResult {
    object Success : DeleteResult()
    object Retry : DeleteResult()
}
