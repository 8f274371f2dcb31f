/*
 * Callbacks a device list row raises for its edit and delete buttons.
 */
package app.devices.ui

import com.torronex.bean.Device

interface DeviceActionListener {
    fun onEdit(device: Device)
    fun onDelete(device: Device)
}
