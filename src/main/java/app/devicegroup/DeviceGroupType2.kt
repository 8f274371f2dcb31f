/*
 * Lists the five device group categories, each carrying a private label equal to its constant
 * name.
 */
package app.devicegroup

enum class DeviceGroupType2(private val label: String) {

    LIGHT("LIGHT"),
    SWITCH("SWITCH"),
    REMOTE("REMOTE"),
    SENSOR("SENSOR"),
    MORE("MORE")
}
