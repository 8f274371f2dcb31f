/*
 * Maps a motion sensor's integer state to a localized label: MOVE for 1 and NO_MOVE for 0.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor

import app.attrs.ApplicationHolder
import com.torronex.lifi_home.R

enum class MotionState(val value: Int) {
    MOVE(1),
    NO_MOVE(0);

    fun getLabel(): String =
        when (this) {
            NO_MOVE -> ApplicationHolder.application.getString(R.string.no_move)
            MOVE -> ApplicationHolder.application.getString(R.string.move)
        }

    companion object {
        /**
         * Only 0 yields NO_MOVE, and every other value, such as 5, yields MOVE.
         */
        fun fromValue(value: Int): MotionState = if (value == 0) NO_MOVE else MOVE
    }
}
