/*
 * Gson model of four node feature values held as Ints. They are constructor parameters, so Kotlin
 * callers must supply all four.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

class Features(
    @SerializedName(value = "relay")
    var relay: Int,
    @SerializedName(value = "proxy")
    var proxy: Int,
    @SerializedName(value = "friend")
    var friend: Int,
    @SerializedName(value = "lowPower")
    var lowPower: Int
)
