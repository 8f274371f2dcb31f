/*
 * Holds the on/off state of two buttons, mapped to and from JSON, where each button carries a
 * name, a state flag and a scene flag.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class TwoGangSwitchState {
    /**
     * Stays null when the JSON has no "button1" object.
     */
    @SerializedName("button1")
    var button1: Button? = null;

    @SerializedName("button2")
    var button2: Button? = null;

    class Button {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("state")
        var state: Boolean = false;

        @SerializedName("isSceneButton")
        var isSceneButton: Boolean = false
    }
}
