/*
 * Gson-mapped Rs485 record whose state is a list of input entries. Each entry has an input type, a
 * raw string value, a button id and a name. The name stays private, so readers go through getName,
 * which falls back to a per-channel string resource.
 */
package com.torronex.bean

import app.attrs.ApplicationHolder
import com.google.gson.annotations.SerializedName
import com.torronex.lifi_home.R

class Rs485With6InputInfo : Rs485Info() {

    @SerializedName("state")
    var state: List<Rs485InputInfo>? = null

    class Rs485InputInfo {

        /**
         * Kept private so that callers always read the name through getName and its fallback.
         */
        @SerializedName("name")
        private var name: String? = null

        @SerializedName("inputType")
        var inputType = 0

        @SerializedName("rawValue")
        var rawValue: String? = null

        @SerializedName("buttonId")
        var buttonId: Int = 0

        // Falls back to the default channel label when no name is set
        fun getName(): String {
            // Both a null name and an empty name take the fallback, but a name made only of spaces
            // is returned as it is.
            if (name.isNullOrEmpty()) {
                return defaultChannelName()
            }
            // The check above has already ruled out null, so the !! cannot fail at this point.
            return name!!
        }

        /**
         * Maps buttonId 0 to 5 onto channel_1 to channel_6. For example, buttonId 2 gives
         * channel_3, and any other id, negative ones included, gives an empty string.
         */
        private fun defaultChannelName(): String = when (buttonId) {
            0 -> ApplicationHolder.application.getString(R.string.channel_1)
            1 -> ApplicationHolder.application.getString(R.string.channel_2)
            2 -> ApplicationHolder.application.getString(R.string.channel_3)
            3 -> ApplicationHolder.application.getString(R.string.channel_4)
            4 -> ApplicationHolder.application.getString(R.string.channel_5)
            5 -> ApplicationHolder.application.getString(R.string.channel_6)
            else -> ""
        }

        /**
         * An empty string can be stored here, and getName will then return the default channel
         * label.
         */
        fun setName(name: String) {
            this.name = name
        }
    }

}
