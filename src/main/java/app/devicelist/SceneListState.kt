package app.devicelist

/**
 * Sent to FenviRenListFragment.onEvent to toggle its progress view.
 */
sealed class SceneListState {
    object ShowProgress : SceneListState()
    object HideProgress : SceneListState()
}
