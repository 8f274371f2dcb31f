/*
 * Gson-mapped state of a three-button switch: button1 to button3 each hold a name, a boolean state
 * and an isSceneButton flag, and any button is null when its key is missing.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class BriraLiaSwitchState {

    @SerializedName("button1")
    var button1: Button? = null

    @SerializedName("button2")
    var button2: Button? = null

    @SerializedName("button3")
    var button3: Button? = null

    class Button {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("state")
        var state: Boolean = false

        @SerializedName("isSceneButton")
        var isSceneButton: Boolean = false
    }

}
