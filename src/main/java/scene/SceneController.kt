package scene

/**
 * A tab of the group sheet that runs on its own (the dance tab); the sheet resets it when another
 * tab is shown.
 */
interface SceneController {
    fun reset()
}
