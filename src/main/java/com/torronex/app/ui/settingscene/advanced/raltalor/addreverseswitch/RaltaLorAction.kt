/*
 * Closed set of UI actions: five argument-free singleton actions and one that carries the chosen
 * device name.
 */
package com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch

sealed class RaltaLorAction {
    object Back : RaltaLorAction()
    object  Reset:RaltaLorAction()
    object Confirm : RaltaLorAction()
    object Skip : RaltaLorAction()
    object Dismiss:RaltaLorAction()
    class DeviceSelected(val deviceName: String) : RaltaLorAction()

}
