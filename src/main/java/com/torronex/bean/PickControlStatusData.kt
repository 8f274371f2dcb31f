package com.torronex.bean

class PickControlStatusData {
    /**
     * Starts OFF; REVERSE is a third state beside ON and OFF.
     */
    var status: EControlStatus = EControlStatus.OFF
    @get:JvmName("selected") @set:JvmName("selected")
    var isSelected: Boolean = false

    // The same flag as the Java-style accessors some pickers call.
    fun isSelected(): Boolean = isSelected

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    enum class EControlStatus {
        ON, OFF, REVERSE
    }
}
