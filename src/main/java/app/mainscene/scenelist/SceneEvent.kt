/*
 * Defines the events the scene list handles; ResetEvent is the only one.
 */
package app.mainscene.scenelist

sealed class SceneEvent {
    object ResetEvent : SceneEvent()
}
