/*
 * Serializes a request to record an IR remote into UTF-8 JSON bytes. deviceInfo and its appKey are
 * private with no setters, so Kotlin code never assigns them and they stay null.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class RecordIrRemoteCommand : Command {
    @SerializedName("device_info")
    private var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdrecord_IR_remote"

    override fun toBytes(): ByteArray {
        val data = JsonHelper.gson.toJson(this).toByteArray()
        return data
    }

    class DeviceInfo {
        @SerializedName("appkey")
        private var appKey: IntArray? = null
    }
}
