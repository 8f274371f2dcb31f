/*
 * Encodes a BLE mesh on/off command. The caller fills the device identifiers plus the mesh address
 * and the state value. toBytes then serializes everything, including the fixed private command
 * name, to UTF-8 JSON bytes through the shared Gson instance.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class OnOffBleMeshCommand : Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdset_onoff_ble_mesh"

    @SerializedName("device_ble_mesh_infor")
    var bleMeshInfo: BleMeshOnOffInfo? = null

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class DeviceInfo {
        @SerializedName("appkey")
        var appKey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null
    }

    class BleMeshOnOffInfo {
        @SerializedName("ble_mesh_addr")
        var bleMeshAddr: Int = 0

        @SerializedName("state")
        var state: Int = 0
    }
}
