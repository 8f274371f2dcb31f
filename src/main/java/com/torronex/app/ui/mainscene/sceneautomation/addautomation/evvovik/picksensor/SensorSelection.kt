/*
 * Describes a preselected sensor condition as one of three variants, each pairing the device's
 * position in the sensor list with its parsed state.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor

import com.torronex.bean.Device

sealed class SensorSelection {
    /**
     * The chosen device is private, so receivers can read only the index and the state.
     */
    class SmokeSelection(
        val selectedIndex: Int,
        private val deviceSelected: Device,
        val value: SmokeState,
    ) : SensorSelection()

    class MotionSelection(
        val selectedIndex: Int,
        private val deviceSelected: Device,
        val value: MotionState,
    ) : SensorSelection()

    class DoorSelection(
        val selectedIndex: Int,
        private val deviceSelected: Device,
        val value: DoorState,
    ) : SensorSelection()
}
