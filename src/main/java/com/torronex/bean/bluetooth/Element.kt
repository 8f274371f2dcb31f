/*
 * Mesh element read from JSON, holding its index, location, name and the list of models it hosts.
 */
package com.torronex.bean.bluetooth

import com.google.gson.annotations.SerializedName

class Element {

    @SerializedName("index")
    var index: Int = 0

    @SerializedName("location")
    var location: String? = null;

    @SerializedName("models")
    var models: MutableList<Model>? = null;

    @SerializedName("name")
    var name: String? = null
}
