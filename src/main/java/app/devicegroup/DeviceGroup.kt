/*
 * Holds a group type, its device types and an enabled flag, defaulting to LIGHT, an empty list and
 * disabled.
 */
package app.devicegroup

class DeviceGroup(
    val groupType: DeviceGroupType2 = DeviceGroupType2.LIGHT,
    val deviceTypes: List<DeviceType2> = mutableListOf(),
    var enabled: Boolean = false
    )
