/*
 * Serializes a BLE mesh state sync request into UTF-8 JSON bytes through the shared Gson instance.
 * The request holds only the fixed command name and the caller's appkey and device_id arrays.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class SyncStatesBleMeshCommand : Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdsync_states_ble_mesh"

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class DeviceInfo {
        @SerializedName("appkey")
        var appKey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null
    }
}
