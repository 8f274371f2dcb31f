package model

import com.google.gson.annotations.SerializedName

/**
 * A notification the server sent to the account (GET notifications); time is its GMT timestamp
 * text.
 */
class NotificationItem {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("time")
    var time: String? = null
}
