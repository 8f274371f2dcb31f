/*
 * Gson-mapped shared group, holding its sharing details, the group and its devices, each null when
 * absent.
 */
package sharing

import com.google.gson.annotations.SerializedName
import com.torronex.bean.Device

class SharingGroupInfo {

    @SerializedName("sharinggroup_object")
    var sharingGroup: SharingGroupDetail? = null

    @SerializedName("group")
    var group: DeviceLocation? = null

    @SerializedName("devices")
    var devices: List<Device>? = null

}
