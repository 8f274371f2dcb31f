/*
 * Defines a closed set of screen states: singleton objects for states that carry no data, and
 * small classes that each hold one Int, such as an index, a progress value or a list position.
 */
package com.torronex.app.ui.mainscene.home

sealed class SceneState {
    object Loading : SceneState()

    object Empty : SceneState()

    object Refreshing : SceneState()

    class Counter protected constructor() : SceneState() {
        var value: Int = 0
            private set
    }

    /**
     * Index and Progress keep whatever Int the sender passes, with no range check here.
     */
    class Index(val value: Int) : SceneState()

    object Success : SceneState()

    object Error : SceneState()

    class Progress(val value: Int) : SceneState()

    // The home screen's results and list refreshes, handled in HomeFragment.onEvent.
    object DeleteLocationSuccess : SceneState()
    object DeleteLocationFailed : SceneState()
    object UpdateLocationSuccess : SceneState()
    object UpdateLocationFailed : SceneState()
    /**
     * These three carry the row position that changed.
     */
    class DeviceItemChanged(val position: Int) : SceneState()
    class GroupItemChanged(val position: Int) : SceneState()
    class ZoneItemChanged(val position: Int) : SceneState()
    object DataChanged : SceneState()
}
