/*
 * Publish period read from JSON as a step count and a resolution, both defaulting to 0.
 */
package com.torronex.bean.bluetooth

import com.google.gson.annotations.SerializedName

class PublishPeriod {

    @SerializedName("numberOfSteps")
    var numberOfSteps: Int = 0;

    @SerializedName("resolution")
    var resolution: Int = 0
}
