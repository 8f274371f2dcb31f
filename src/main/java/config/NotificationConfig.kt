package config

import com.google.gson.annotations.SerializedName

/**
 * The kinds of notification a user can switch on or off.
 */
enum class NotificationType {
    SHARING_USER
}

/**
 * One switch of the notification settings list: its kind and whether it is on.
 */
class NotificationConfigItem(val type: NotificationType, var enabled: Boolean)

/**
 * The account's notification switches as the server stores them (GET/PUT notification-configs).
 * A new account has every switch on.
 */
class NotificationConfig {
    @SerializedName("sharing_user")
    private var sharingUser: Boolean = true

    /**
     * The switches as list rows; a new list on every read, so a row's change reaches the config
     * only through its setter.
     */
    val items: List<NotificationConfigItem>
        get() = listOf(NotificationConfigItem(NotificationType.SHARING_USER, sharingUser))

    fun setSharingUser(enabled: Boolean) {
        sharingUser = enabled
    }
}
