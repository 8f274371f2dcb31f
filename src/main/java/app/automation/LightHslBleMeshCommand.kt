/*
 * Describes a BLE mesh HSL light command. The caller sets the device identifiers and, in
 * bleMeshInfo, the mesh address with hue, saturation and lightness. toBytes then serializes the
 * object, including its fixed private command name, into UTF-8 JSON bytes through the shared Gson
 * instance.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class LightHslBleMeshCommand : Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdset_light_hsl_ble_mesh"

    @SerializedName("device_ble_mesh_infor")
    var bleMeshInfo: BleMeshHslInfo? = null

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class DeviceInfo {
        @SerializedName("appkey")
        var appKey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null
    }

    class BleMeshHslInfo {
        @SerializedName("ble_mesh_addr")
        var bleMeshAddr: Int = 0

        @SerializedName("hue")
        var hue: Int = 0

        @SerializedName("saturation")
        var saturation: Int = 0

        @SerializedName("lightness")
        var lightness: Int = 0
    }
}
