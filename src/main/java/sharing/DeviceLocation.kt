/*
 * Gson model with id, location_id and name. SharingGroupAdapter sets selected to mirror whether
 * any device in the group is on.
 */
package sharing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceLocation {

    @SerializedName(value = "id")
    private var id: String? = null

    @SerializedName(value = "location_id")
    @Expose
    private var locationId: String? = null

    @SerializedName(value = "name")
    @Expose
    var name: String? = null

    var selected = false

}
