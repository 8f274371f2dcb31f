/*
 * Immutable retransmit count and interval, with the SerializedName annotations placed on the
 * backing fields where Gson reads them.
 */
package com.torronex.bean.bluetooth

import com.google.gson.annotations.SerializedName

class Transmit (@field:SerializedName("count")
                val count: Int,
                @field:SerializedName("interval")
                val interval: Int)
