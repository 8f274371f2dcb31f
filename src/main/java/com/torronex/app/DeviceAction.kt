/*
 * Sealed event type whose only case, NoneAction, carries no data.
 */
package com.torronex.app

sealed class DeviceAction {
    object NoneAction : DeviceAction()
}
