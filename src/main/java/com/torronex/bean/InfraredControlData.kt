/*
 * Carries optional infrared remote payloads, air-condition state and IrLightInfo. Each stays null
 * until set or present in the JSON.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName
import app.automation.IrRemoteCommand

class InfraredControlData {
    @SerializedName("airConditionData")
    var airConditionData: IrRemoteCommand.AcState? = null

    @SerializedName("ixroTorData")
    var ixroTorData: IrRemoteCommand.IrLightInfo? = null
}
