/*
 * Publication settings of a mesh model read from JSON: a target address as a string, credentials,
 * index and TTL, plus nested period and retransmit objects that stay null when absent.
 */
package com.torronex.bean.bluetooth

import com.google.gson.annotations.SerializedName

class Publish {

    @SerializedName("address")
    var address: String? = null

    @SerializedName("credentials")
    var credentials: Int = 0;

    @SerializedName("index")
    var index: Int = 0

    @SerializedName("period")
    var period: PublishPeriod? = null;

    @SerializedName("retransmit")
    var retransmit: Transmit? = null;

    @SerializedName("ttl")
    var ttl: Int = 0
}
