/*
 * Mesh model read from JSON, holding its id, a bind list of integers, publish settings and
 * subscribed addresses as strings.
 */
package com.torronex.bean.bluetooth

import com.google.gson.annotations.SerializedName

class Model {

    @SerializedName("bind")
    var bind: MutableList<Int>? = null;

    @SerializedName("modelId")
    var modelId: String? = null;

    @SerializedName("publish")
    var publish: Publish? = null;

    @SerializedName("subscribe")
    var subscribe: MutableList<String>? = null;
}
