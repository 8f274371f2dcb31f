/*
 * Lists each stage of adding a device, with its in-progress, success and error outcomes, each
 * carrying an integer code from 1 to 12.
 */
package app.adddevice

enum class ProgressStep (private val code: Int){
    CheckDeviceExist(1),
    DeviceExist(2),
    ServiceCheckDeviceExistError(3),
    ConnectTCP(4),
    ConnectTCPError(5),
    SendT2400(6),
    SendT2400Error(7),
    SaveDeviceToCloud(8),
    SaveDeviceToCloudSuccess(9),
    SaveDeviceToCloudError(10),
    DeviceExistOtherAccount(11),
    TimeOut(12)
}
