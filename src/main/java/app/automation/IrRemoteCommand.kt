/*
 * Builds an IR remote command for either an air conditioner or a light and turns it into bytes.
 * The caller fills deviceInfo and then acInfo or lightInfo. toBytes hands the whole object to the
 * shared Gson instance and encodes the resulting text as UTF-8, which is Kotlin's default for
 * toByteArray.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class IrRemoteCommand : Command {
    @SerializedName("device_info")
    var deviceInfo: DeviceInfo? = null

    @SerializedName("command")
    private var command: String = "Cmdset_IR_remote"

    @SerializedName("device_ir_ac_infor")
    var acInfo: AcState? = null

    @SerializedName("device_ir_light_infor")
    var lightInfo: IrLightInfo? = null

    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }

    class DeviceInfo {
        @SerializedName("appkey")
        var appKey: IntArray? = null
    }

    /**
     * Callers can change only power and degrees. Every other setting is private with no setter, so
     * it keeps its initial value when serialized.
     */
    class AcState {
        @SerializedName("device_type")
        private var deviceType: Int = 0

        @SerializedName("power")
        var power: Int = 0

        @SerializedName("quiet")
        private var quiet: Boolean = false

        @SerializedName("turbo")
        private var turbo: Boolean = false

        @SerializedName("econo")
        private var econo: Boolean = false

        @SerializedName("brand")
        private var brand: String = "SamSung"

        @SerializedName("protocol")
        private var protocol: Int = 49

        @SerializedName("mode")
        private var mode: String = "Auto"

        @SerializedName("degrees")
        var degrees: Int = 30

        @SerializedName("celsius")
        private var celsius: Boolean = true

        @SerializedName("fanspeed")
        private var fanSpeed: String = "Auto"
    }

    class IrLightInfo {
        @SerializedName("address")
        private var address: Int = 0

        @SerializedName("command")
        var command: Int = 0

        @SerializedName("protocol")
        var protocol: Int = 3

        @SerializedName("code")
        var code: String? = null
    }
}
