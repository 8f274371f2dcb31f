/*
 * Gson payload holding a nullable IntArray serialized under the key hsv_color.
 */
package sharing

import com.google.gson.annotations.SerializedName

class HsvColorBody : BaseBody() {
    @SerializedName("hsv_color")
    var hsvColor: IntArray? = null
}
