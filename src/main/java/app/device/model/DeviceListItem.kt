package app.device.model

import com.torronex.bean.Device

/**
 * A device as a row of a device list (the items of DeviceEvent.DeviceListEvent).
 */
class DeviceListItem(val device: Device)
