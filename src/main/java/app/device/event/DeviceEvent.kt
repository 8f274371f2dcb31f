/*
 * Defines the closed set of events passed through the device event channel. Most subclasses wrap
 * the device the event concerns, and some pair it with a zone, an id string or a timestamp.
 * EmptyEvent and DeviceRefreshEvent are singletons with no data.
 */
package app.device.event

import app.device.model.DeviceListItem
import com.torronex.bean.Device
import com.torronex.bean.Zone

/**
 * Sealed, so a `when` over DeviceEvent can be exhaustive; adding a subclass here makes every
 * exhaustive `when` elsewhere fail to compile until it handles the new case.
 */
sealed class DeviceEvent {
    class DeviceListEvent protected constructor() : DeviceEvent() {
        var items: List<DeviceListItem>? = null
            private set
    }

    class DeviceChangedEvent(val device: Device) : DeviceEvent()
    class DeviceListUpdatedEvent(val devices: List<Device>) : DeviceEvent()
    class DeviceAddedEvent(val device: Device) : DeviceEvent()
    class DeviceUpdatedEvent(val device: Device) : DeviceEvent()
    class DeviceRemovedEvent(val device: Device) : DeviceEvent()
    /**
     * The zone events carry both the zone and the device, so a receiver can tell which zone the
     * device was added to, moved to or removed from.
     */
    class ZoneDeviceAddedEvent(val zone: Zone, val device: Device) : DeviceEvent()
    class ZoneDeviceMovedEvent(val zone: Zone, val device: Device) : DeviceEvent()
    class ZoneDeviceRemovedEvent(val zone: Zone, val device: Device) : DeviceEvent()
    /**
     * `state` is a getter that reads `device.brightness` on each access rather than copying it at
     * construction. If the same Device object changes later, a stored event reports the new value.
     */
    class DeviceStateEvent(val device: Device) : DeviceEvent() {
        /** the level the device was set to */
        val state: Int get() = device.brightness
    }
    class DeviceSelectedEvent(val device: Device) : DeviceEvent()
    class DeviceOnlineEvent(val device: Device) : DeviceEvent()
    class DeviceTimestampEvent(val device: Device, val timestamp: Long) : DeviceEvent()
    class DeviceFocusEvent(val device: Device) : DeviceEvent()
    class DeviceTapEvent(val device: Device) : DeviceEvent()
    class DeviceIdEvent(val deviceID: String) : DeviceEvent()
    object EmptyEvent : DeviceEvent()

    // Read by the home screen (HomeFragment).
    class DeviceUnchangedEvent(val device: Device) : DeviceEvent()
    class DeviceDeletedEvent(val device: Device) : DeviceEvent()
    class DeviceStatusChangedEvent(val device: Device) : DeviceEvent()
    object DeviceRefreshEvent : DeviceEvent()
    class DeviceOfflineEvent(val device: Device) : DeviceEvent()
    class DeviceSyncedEvent(val device: Device) : DeviceEvent()
    class DeviceInfoEvent(val device: Device) : DeviceEvent()
}
