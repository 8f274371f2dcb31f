/*
 * Gson payload holding a nullable integer list serialized under the key ktemp.
 */
package sharing

import com.google.gson.annotations.SerializedName

class ColorTemperatureBody : BaseBody() {
    @SerializedName("ktemp")
    var colorTemperatures: List<Int>? = null
}
