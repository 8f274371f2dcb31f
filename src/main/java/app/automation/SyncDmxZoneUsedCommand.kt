/*
 * Builds a Cmdsync_dmx_zone_used request whose device_info carries the app key, the device id and
 * the zone ids; toBytes serializes it into UTF-8 JSON bytes.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class SyncDmxZoneUsedCommand : Command {

    class DmxZoneUsedPayload {

        @SerializedName("appkey")
        var appkey: IntArray? = null

        @SerializedName("device_id")
        var deviceId: IntArray? = null

        /**
         * All three arrays start null and must be set by the caller before sending.
         */
        @SerializedName("zone_id")
        var zoneId: IntArray? = null
    }

    @SerializedName("command")
    private var command = "Cmdsync_dmx_zone_used"

    @SerializedName("device_info")
    var deviceInfo: DmxZoneUsedPayload? = null


    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }


}
