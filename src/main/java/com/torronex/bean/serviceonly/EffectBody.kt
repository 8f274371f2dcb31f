/*
 * Extends Effect with a list of its steps, which Gson reads and writes under the key steps.
 */
package com.torronex.bean.serviceonly

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.torronex.bean.Effect
import com.torronex.bean.EffectStep

/**
 * Effect with its steps
 *
 */
class EffectBody : Effect() {

    @Expose
    @SerializedName("steps")
    var steps: List<EffectStep>? = null

}
