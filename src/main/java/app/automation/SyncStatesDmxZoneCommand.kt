/*
 * Serializes a DMX zone state sync request into UTF-8 JSON bytes with the shared Gson instance.
 * The command name is fixed, and device_info adds a zone_id array next to appkey and device_id.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class SyncStatesDmxZoneCommand : Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdsync_states_dmx_zone"

    override fun toBytes(): ByteArray {
        var data = JsonHelper.gson.toJson(this).toByteArray()
        return data
    }

    class DeviceInfo {
        @SerializedName("appkey")
        var appKey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null

        @SerializedName("zone_id")
        var zoneId: IntArray? = null
    }
}
