/*
 * Encodes a BLE mesh color temperature and lightness command. The caller sets the device
 * identifiers and, in bleMeshInfo, the mesh address, temp_lightness and lightness. toBytes then
 * turns the object and its fixed command name into UTF-8 JSON bytes through the shared Gson
 * instance.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class TempLightnessBleMeshCommand : Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdset_temp_lightness_ble_mesh"

    @SerializedName("device_ble_mesh_infor")
    var bleMeshInfo: BleMeshLightnessInfo? = null

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class DeviceInfo {
        @SerializedName("appkey")
        var appKey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null
    }

    class BleMeshLightnessInfo {
        @SerializedName("ble_mesh_addr")
        var bleMeshAddr: Int = 0

        @SerializedName("temp_lightness")
        var tempLightness: Int = 0

        @SerializedName("lightness")
        var lightness: Int = 0
    }
}
