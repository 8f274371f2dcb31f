/*
 * Singleton outcomes of deleting an effect: it succeeded, or a retry is needed.
 */
package com.torronex.app.ui.groupscene.effect

sealed class DeleteResult {
    object RetryNeeded : DeleteResult()
    object DeleteSuccess : DeleteResult()
}
