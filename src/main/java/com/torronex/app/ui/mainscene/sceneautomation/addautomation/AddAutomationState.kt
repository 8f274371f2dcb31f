/*
 * Defines the possible states of adding an automation as a sealed hierarchy, where only
 * DeviceSelected carries data: a device name.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation

sealed class AddAutomationState {
    class DeviceSelected(val deviceName:String): AddAutomationState()
    object Success: AddAutomationState()
    object Idle: AddAutomationState()
    object Cancelled: AddAutomationState()
    object AddSuccess: AddAutomationState()
    object Empty : AddAutomationState()
    object Failed : AddAutomationState()
}
