/*
 * Outcomes of adding a scene, as singleton objects, plus HubListState, which carries a hub list
 * held as a string.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene

sealed class AddSceneState {
    object Pending : AddSceneState()
    object Dismissed : AddSceneState()
    object Confirmed : AddSceneState()
    object Cancelled : AddSceneState()
    object Skipped : AddSceneState()
    object Unspecified : AddSceneState()
    class HubListState(val hubList: String) : AddSceneState()
}
