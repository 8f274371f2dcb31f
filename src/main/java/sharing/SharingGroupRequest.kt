/*
 * Request body for sharing a group with a user. enable_share defaults to true, and Gson omits null
 * fields by default.
 */
package sharing

import com.google.gson.annotations.SerializedName

class SharingGroupRequest(
    @SerializedName(value = "sharinguser_id")
    var sharingUserId: String? = null,
    @SerializedName(value = "group_id")
    var groupId: String? = null,
    @SerializedName(value = "enable_share")
    var isEnableShare: Boolean = true,
    @SerializedName(value = "expired_time")
    var expiredTime: String? = null
)
