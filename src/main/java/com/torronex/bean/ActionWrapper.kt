/*
 * Holds a mutable list of actions together with the device and zone ids they target.
 */
package com.torronex.bean

class ActionWrapper {
    var actions: MutableList<Action> = ArrayList()
    var deviceID: String? = null
    var zoneID: String? = null
}
