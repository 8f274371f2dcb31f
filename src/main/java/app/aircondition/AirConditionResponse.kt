package app.aircondition

import app.automation.IrRemoteCommand
import com.google.gson.annotations.SerializedName

/**
 * The IR remote's JSON reply to Cmdset_IR_remote and Cmdrecord_IR_remote: whether it sent (or
 * learned) the air conditioner's code, and the air-conditioner state it now holds.
 */
class AirConditionResponse {
    @SerializedName("command")
    var command: String? = null

    @SerializedName("success")
    var success: Boolean? = null

    @SerializedName("device_ir_ac_infor")
    var data: IrRemoteCommand.AcState? = null

    fun isSuccess(): Boolean = success == true
}
