package groupevent

import com.torronex.bean.Group

/**
 * Group events carried on the app event bus (eventbus.EventBus2).
 */
sealed class GroupEvent {
    object EmptyEvent : GroupEvent()
    class DeviceIdEvent(val deviceId: String) : GroupEvent()
    /** The ids of the groups that were deleted. */
    class GroupDeletedEvent(val ids: List<String>) : GroupEvent()
    class GroupStateEvent(val group: Group, val state: Boolean) : GroupEvent()
    class GroupValueEvent(val group: Group, val value: Int) : GroupEvent()
    /** The group's stored data changed. */
    class Changed(val group: Group) : GroupEvent()
    /** The group's light level changed (0..255). */
    class Brightness(val group: Group, val brightness: Int) : GroupEvent()
}
