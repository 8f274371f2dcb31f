/*
 * Gson model that pairs a sharing record with the group it refers to.
 */
package sharing

import com.google.gson.annotations.SerializedName

class SharingGroupResponse {

    @SerializedName(value = "sharinggroup_object")
    var sharingGroupObject: SharingGroupDetail? = null

    @SerializedName(value = "group")
    var group: DeviceLocation? = null

}
