/*
 * Gson-mapped link between an automation ID and a scene ID. With a Gson that requires @Expose, the
 * mapping's own id is skipped.
 */
package com.torronex.bean

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SceneAutomationMapping {
    @Expose()
    @SerializedName("automationID")
    var automationID: String = ""

    @SerializedName("id")
    var id: String = ""

    @Expose()
    @SerializedName("sceneID")
    var sceneID: String = ""
}
