/*
 * Gson payload holding an on/off flag under on_status, defaulting to false.
 */
package sharing

import com.google.gson.annotations.SerializedName

class OnStatusBody : BaseBody() {
    @SerializedName("on_status")
    var onStatus: Boolean = false
}
