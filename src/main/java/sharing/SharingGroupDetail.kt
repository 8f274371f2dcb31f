/*
 * Gson model for a sharing record: the shared group, its owner, the sharing user, whether sharing
 * is enabled and when it expires. isEnableShare stays false when the field is absent.
 */
package sharing

import com.google.gson.annotations.SerializedName

class SharingGroupDetail {

    @SerializedName(value = "id")
    var id: String? = null

    @SerializedName(value = "owner")
    var owner: String? = null

    @SerializedName(value = "sharinguser_id")
    var sharingUserId: String? = null

    @SerializedName(value = "group_id")
    var groupId: String? = null

    @SerializedName(value = "enable_share")
    var isEnableShare: Boolean = false

    @SerializedName(value = "expired_time")
    var expiredTime: String? = null

}
