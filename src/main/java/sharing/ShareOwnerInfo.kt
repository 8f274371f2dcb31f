/*
 * Gson-mapped record of one share between an owner and a guest; keys missing from the JSON keep
 * the defaults, null for strings and false for isEnableShare.
 */
package sharing

import com.google.gson.annotations.SerializedName

class ShareOwnerInfo {
    @SerializedName("email")
    var email: String? = null

    @SerializedName("guest_name")
    var guestName: String? = null

    @SerializedName("owner_name")
    var ownerName: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("shared_appkey")
    var sharedAppKey: String? = null

    @SerializedName("enable_share")
    var isEnableShare = false

    @SerializedName("owner")
    var owner: String? = null

    @SerializedName("guest")
    var guest: String? = null
}
