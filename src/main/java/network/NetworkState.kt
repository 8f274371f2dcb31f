package network

import android.content.Context
import android.net.wifi.WifiManager
import app.attrs.ApplicationHolder
import java.net.InetAddress

/**
 * Where this phone is on the LAN and where the LAN jobs send to. Each value can be pointed
 * elsewhere by a system property (a run on one machine points them at 127.0.0.1 and at the ports
 * its stand-in hub listens on):
 *  - `lan.broadcastAddress`: where discovery pings go (default: the Wi-Fi broadcast address,
 *    255.255.255.255);
 *  - `lan.localAddress`: this phone's own address, whose echo discovery skips (default: the Wi-Fi
 *    address, else the first IPv4 address of any interface that is not loopback);
 *  - `lan.port.22488`, `lan.port.22481`, `lan.port.22480`: the device ports for discovery, device
 *    ids and commands (default: those numbers).
 */
object NetworkState {
    const val BROADCAST_ADDRESS = "lan.broadcastAddress"
    const val LOCAL_ADDRESS = "lan.localAddress"
    private const val PORT_PREFIX = "lan.port."

    private fun wifiDetails(): NetworkUtils.WifiDetails? = runCatching {
        val wifi = ApplicationHolder.application.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        NetworkUtils.getWifiDetails(wifi)
    }.getOrNull()

    fun ipAddress(): InetAddress? {
        System.getProperty(LOCAL_ADDRESS)?.let { return InetAddress.getByName(it) }
        return wifiDetails()?.ipAddress ?: NetworkUtils.getHostIp().takeIf { it.isNotEmpty() }?.let { InetAddress.getByName(it) }
    }

    fun broadcastAddress(): String =
        System.getProperty(BROADCAST_ADDRESS) ?: wifiDetails()?.broadcastAddress ?: "255.255.255.255"

    /** the port a device listens on for the job the app knows by [fixedPort] */
    @JvmStatic
    fun port(fixedPort: Int): Int = Integer.getInteger(PORT_PREFIX + fixedPort, fixedPort)
}
