/*
 * Gson-mapped Rs485 two-button relay record that takes its address from Rs485Info and adds a
 * nested state. Each button holds a name, a boolean state and an isActived flag.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class Relay2GangInfo : Rs485Info() {

    @SerializedName("state")
    var state: Relay2GangState? = null

    class Relay2GangState {

        @SerializedName("button1")
        var button1: ButtonInfo? = null

        @SerializedName("button2")
        var button2: ButtonInfo? = null

        class ButtonInfo {
            @SerializedName("name")
            var name: String? = null

            @SerializedName("state")
            var state: Boolean = false

            /**
             * Gson uses the no-arg constructor, so an omitted isActived key leaves this true.
             */
            @SerializedName("isActived")
            var isActived: Boolean = true
        }
    }

}
