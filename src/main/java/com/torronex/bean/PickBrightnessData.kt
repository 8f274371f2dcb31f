package com.torronex.bean

class PickBrightnessData {
    private var selected: Boolean = false
    /**
     * Starts at 100; selection is only reachable through isSelected and setSelected.
     */
    var brightness: Int = 100

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
