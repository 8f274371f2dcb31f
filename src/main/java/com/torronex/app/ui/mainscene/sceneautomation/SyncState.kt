/*
 * Sync result events; the singleton SyncSuccess lets onEvent match it by equality.
 */
package com.torronex.app.ui.mainscene.sceneautomation

sealed class SyncState {
    object SyncSuccess: SyncState()
}
