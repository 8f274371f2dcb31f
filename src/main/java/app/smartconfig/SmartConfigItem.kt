/*
 * Pairs a device with its smart-config stage, starting at SendWifiInfo.
 */
package app.smartconfig

import com.torronex.bean.Device

class SmartConfigItem {
    var device: Device? = null
    var status: SmartConfigStatus = SmartConfigStatus.SendWifiInfo
}
