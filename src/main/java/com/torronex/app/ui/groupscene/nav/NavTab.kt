/*
 * Maps the six navigation tabs to fixed integer positions, and fromIndex turns a position back
 * into its tab.
 */
package com.torronex.app.ui.groupscene.nav

enum class NavTab(val index: Int) {
    ColorTab(0),
    TemperatureTab(1),
    EffectTab(2),
    DanceTab(3),
    ScheduleTab(4),
    DeviceTab(5);

    companion object {
        // Unknown indices fall back to the color tab
        fun fromIndex(index: Int): NavTab {
            // The branches copy the constructor indices by hand, so renumbering or adding a tab
            // means changing both.
            when (index) {
                0 -> return ColorTab
                1 -> return TemperatureTab
                2 -> return EffectTab
                3 -> return DanceTab
                4 -> return ScheduleTab
                5 -> return DeviceTab
                else -> return ColorTab
            }
        }
    }
}
