package com.torronex.app.ui.mainscene.home

sealed class SceneState {
    object Loading : SceneState()

    object Empty : SceneState()

    object Refreshing : SceneState()

    /**
     * Only Counter itself can construct this or change value.
     */
    class Counter protected constructor() : SceneState() {
        var value: Int = 0
            private set
    }

    class Index(val value: Int) : SceneState()

    object Success : SceneState()

    object Error : SceneState()

    class Progress(val value: Int) : SceneState()
}
