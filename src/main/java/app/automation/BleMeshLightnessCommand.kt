/*
 * Builds the Cmdset_lightness_ble_mesh JSON request, which pairs device credentials under
 * device_info with a target mesh address and lightness under device_ble_mesh_infor. Callers fill
 * both nested objects before toBytes serializes them into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class BleMeshLightnessCommand : Command {

    class BleMeshDeviceInfo {

        @SerializedName("appkey")
        var appkey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null
    }

    class BleMeshInfo {

        /**
         * Mesh address of the target node; it stays 0 unless the caller sets it, and lightness
         * works the same way.
         */
        @SerializedName("ble_mesh_addr")
        var bleMeshAddr: Int = 0

        @SerializedName("lightness")
        var lightness: Int = 0
    }

    @SerializedName("command")
    private var command = "Cmdset_lightness_ble_mesh"

    @SerializedName("device_info")
    var deviceInfo: BleMeshDeviceInfo? = null

    @SerializedName("device_ble_mesh_infor")
    var deviceBleMeshInfo: BleMeshInfo? = null

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }
}
