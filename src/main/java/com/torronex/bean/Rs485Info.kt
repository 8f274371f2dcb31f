/*
 * Base for the Rs485 records, holding an integer address that is 0 until set.
 */
package com.torronex.bean

import com.google.gson.annotations.SerializedName

open class Rs485Info {
    @SerializedName("address")
    var address = 0
}
