/*
 * Builds an ADD_MANAGEMENT_DEVICE request: the caller sets payload, then toBytes turns the whole
 * object, command name included, into UTF-8 JSON bytes through the shared Gson instance.
 */
package app.automation

import command.Command
import app.common.JsonHelper
import com.google.gson.annotations.SerializedName

class AddManagementDeviceCommand : Command {

    /**
     * Device type and bus address sent under "payload"; both stay 0 unless the caller sets them.
     */
    class ManagementDevicePayload {
        @SerializedName("type")
        var type: Int = 0

        @SerializedName("address")
        var address: Int = 0
    }

    @SerializedName("command")
    private var command = "ADD_MANAGEMENT_DEVICE"

    @SerializedName("payload")
    var payload: ManagementDevicePayload? = null


    override fun toBytes(): ByteArray {
        return JsonHelper.gson.toJson(this).toByteArray()
    }


}
