package com.torronex.bean

class PickControlStatusData {
    /**
     * Starts OFF; REVERSE is a third state beside ON and OFF.
     */
    var status: EControlStatus = EControlStatus.OFF
    var isSelected: Boolean = false

    enum class EControlStatus {
        ON, OFF, REVERSE
    }
}
