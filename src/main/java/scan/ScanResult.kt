package scan

import java.net.InetAddress

/**
 * A device that took the Wi-Fi settings: its id ([bssid], the hex of its station address) and the
 * address it has on the network.
 */
class ScanResult(val isSuccess: Boolean, val bssid: String?, private val inetAddress: InetAddress?) {
    fun getInetAddress(): InetAddress? = inetAddress
}
