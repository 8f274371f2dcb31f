/*
 * Lists the eight device types that CyreViaDeviceAdapter displays and reports.
 */
package cyrevia

enum class CyreViaDeviceType {

    Light, DMXZone,
    OneButtonSwitch, TwoButtonSwitch,
    ThreeButtonSwitch, FourButtonSwitch,
    SingleCurtainSwitch, MireTroSwitch
}
