package com.torronex.bean

class PickBrightnessData {
    private var selected: Boolean = false
    /**
     * Starts at 100; selection is only reachable through isSelected and setSelected.
     */
    var brightness: Int = 100

    // The same flag as a property, as the pickers read and set it.
    var isSelected: Boolean
        @JvmName("selected") get() = selected
        @JvmName("selected") set(value) {
            selected = value
        }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
