/*
 * Enumerates device provisioning statuses, each tagged with a distinct integer code from 0 to 9.
 */
package device.setup

enum class ProvisionStatus(val code: Int) {
    UnDefine(0),
    DeviceExist(1),
    InsertDB(2),
    ConnectAWS(3),
    IncorrectAPWifi(4),
    PhysicIDNotFound(5),
    TimeoutForEZMode(6),
    TimeoutChangeWifiInAPMode(7),
    CheckDeviceStatusFailed(8),
    DeviceAdded(9)
}
