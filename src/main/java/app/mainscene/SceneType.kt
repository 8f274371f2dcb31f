/*
 * The two kinds of item a user can pick: scene or automation.
 */
package app.mainscene

enum class SceneType {
    Scene,
    Automation
}
