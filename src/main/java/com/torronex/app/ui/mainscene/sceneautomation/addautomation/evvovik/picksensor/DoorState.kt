/*
 * Maps a door sensor's integer state to one of two localized labels: Open for 0 and Close for 1.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor

import app.attrs.ApplicationHolder
import com.torronex.lifi_home.R

enum class DoorState(val value: Int) {
    Open(0),
    Close(1);

    fun getLabel(): String =
        when (this) {
            Open -> ApplicationHolder.application.getString(R.string.open_door)
            Close -> ApplicationHolder.application.getString(R.string.close_door)
        }

    companion object {
        /**
         * Any value other than 0, such as 2 or -1, becomes Close.
         */
        fun fromValue(value: Int): DoorState = if (value == 0) Open else Close
    }
}
