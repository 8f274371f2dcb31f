/*
 * Gson-mapped Rs485 device record that takes its address from Rs485Info and adds a nested state of
 * up to four buttons. Each button carries a name, a boolean state and an isActived flag, and any
 * button is null when its key is missing.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class DrataZaInfo : Rs485Info() {

    @SerializedName("state")
    var state: DrataZaState? = null

    class DrataZaState {

        @SerializedName("button1")
        var button1: ButtonInfo? = null

        @SerializedName("button2")
        var button2: ButtonInfo? = null

        @SerializedName("button3")
        var button3: ButtonInfo? = null

        @SerializedName("button4")
        var button4: ButtonInfo? = null

        class ButtonInfo {
            @SerializedName("name")
            var name: String? = null

            @SerializedName("state")
            var state: Boolean = false

            /**
             * Gson builds this class through its no-arg constructor, so a button whose JSON omits
             * isActived reads as true.
             */
            @SerializedName("isActived")
            var isActived: Boolean = true
        }
    }
}
