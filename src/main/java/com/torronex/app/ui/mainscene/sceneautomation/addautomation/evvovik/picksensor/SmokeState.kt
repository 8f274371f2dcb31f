/*
 * Maps a smoke sensor's integer state to a localized label: SMOKE for 1 and NO_SMOKE for 0.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor

import app.attrs.ApplicationHolder
import com.torronex.lifi_home.R

enum class SmokeState(val value: Int) {
    SMOKE(1),
    NO_SMOKE(0);

    fun getLabel(): String =
        when (this) {
            NO_SMOKE -> ApplicationHolder.application.getString(R.string.no_smoke)
            SMOKE -> ApplicationHolder.application.getString(R.string.smoke)
        }

    companion object {
        /**
         * Only 0 yields NO_SMOKE, and any other value, for example 3, yields SMOKE.
         */
        fun fromValue(value: Int): SmokeState = if (value == 0) NO_SMOKE else SMOKE
    }
}
