/*
 * Lists the eight device kinds, each carrying a private label identical to its constant name;
 * DeviceTypeAdapter maps every one of them to an icon and row texts.
 */
package app.devicegroup

enum class DeviceType2(private val label: String) {

    LIGHT_WIFI("LIGHT_WIFI"),
    LIGHT_BLU_FI("LIGHT_BLU_FI"),
    LIGHT_BLE_MESH("LIGHT_BLE_MESH"),
    SWITCH_BLE_MESH("SWITCH_BLE_MESH"),
    SWITCH_RS485("SWITCH_RS485"),
    REMOTE_BLE_MESH("REMOTE_BLE_MESH"),
    REMOTE_INFRARED("REMOTE_INFRARED"),
    SMART_LOCK("SMART_LOCK")
}
