package config

import android.net.wifi.WifiManager

/**
 * The Wi-Fi network the phone is on, as the add-device checks read it: its SSID and its frequency
 * in MHz ([WifiInfo.Id]; 4901..5899 is the 5 GHz band, which the bulbs do not take).
 */
object HomeConfig {
    class WifiInfo(val ssid: String?, val Id: Int)

    /** null when the phone is on no Wi-Fi network. */
    fun from(wifiManager: WifiManager?): WifiInfo? {
        val info = wifiManager?.connectionInfo ?: return null
        if (info.networkId == -1) return null
        return WifiInfo(info.ssid?.removeSurrounding("\""), info.frequency)
    }
}
