/*
 * Gson model of a switch with one optional button. Button holds a name, whether it is a scene
 * button, and a boolean state, which all default to null or false.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class VelraTraSwitchState {
    @SerializedName("button1")
    var button1: Button? = null

    /**
     * Button is a nested, not inner, class, so Gson can build it without a VelraTraSwitchState
     * instance.
     */
    class Button {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("isSceneButton")
        var isSceneButton = false

        @SerializedName("state")
        var state = false
    }
}
