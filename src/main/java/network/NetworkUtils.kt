/*
 * Collects Wi-Fi and network facts through the platform WifiManager and ConnectivityManager and
 * the java.net interface list, all as companion functions with no shared state. getWifiDetails
 * reads the connection info and checks that it is associated. It then fills a WifiDetails holder
 * with an IPv4 address, the limited broadcast address, SSID text and raw bytes, BSSID and
 * frequency. If there is no association, it returns early with only a message set.
 * getSocketFactory, getHostIp and isNetworkAvailable answer simpler questions, the first and last
 * through the application held by ApplicationHolder.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import app.attrs.ApplicationHolder
import app.common.runSafely
import java.lang.reflect.InvocationTargetException
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import javax.net.SocketFactory

class NetworkUtils {
    /**
     * Result holder filled by getWifiDetails. When Wi-Fi is not connected, ready stays false and
     * only message is set.
     */
    class WifiDetails {
        var message: CharSequence? = null
        var ready: Boolean = false
        var fiveGhz: Boolean = false
        var ipAddress: InetAddress? = null
        var ssid: String? = null
        var ssidBytes: ByteArray? = null
        var bssid: String? = null
        var broadcastAddress: String? = null
        var frequency: Int = 0
    }

    companion object {

        /**
         * Unpacks an IPv4 address stored in an Int, taking the lowest byte first. For example,
         * 0x0101A8C0 gives bytes C0, A8, 01, 01, which is 192.168.1.1. Returns null if
         * getByAddress throws UnknownHostException.
         */
        private fun toInetAddress(ipAddress: Int): InetAddress? {
            var addr: InetAddress? = null
            val bytes = ByteArray(4)
            bytes[0] = (ipAddress and 0xff).toByte()
            bytes[1] = (ipAddress shr 8 and 0xff).toByte()
            bytes[2] = (ipAddress shr 16 and 0xff).toByte()
            bytes[3] = (ipAddress shr 24 and 0xff).toByte()
            try {
                addr = InetAddress.getByAddress(bytes)
            } catch (e: UnknownHostException) {
                e.printStackTrace()
            }

            return addr
        }

        /**
         * Walks interfaces and their addresses in enumeration order and returns the first
         * non-loopback address of the requested family. Returns null when there is none or when
         * listing interfaces throws SocketException.
         */
        private fun findLocalAddress(ipv4: Boolean): InetAddress? {
            try {
                val en = NetworkInterface.getNetworkInterfaces()

                while (en.hasMoreElements()) {
                    val intf = en.nextElement() as NetworkInterface
                    val enumIpAddr = intf.inetAddresses

                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement() as InetAddress
                        if (!inetAddress.isLoopbackAddress) {
                            if (ipv4 && inetAddress is Inet4Address) {
                                return inetAddress
                            }

                            if (!ipv4 && inetAddress is Inet6Address) {
                                return inetAddress
                            }
                        }
                    }
                }
            } catch (e: SocketException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Always the fixed limited broadcast address. It is not derived from any interface
         * netmask.
         */
        private fun getBroadcastAddress(): InetAddress? {
            try {
                return InetAddress.getByName("255.255.255.255")
            } catch (e: UnknownHostException) {
                e.printStackTrace()
                return null
            }
        }

        private fun getIpv4Address(): InetAddress? {
            return findLocalAddress(true)
        }

        /**
         * Calls getWifiSsid and then getOctets by reflection, so the bytes come from the platform
         * object rather than from re-encoding the display string. Returns null if getWifiSsid
         * returns null or any of the caught exceptions occurs.
         */
        private fun getSsidBytesFromWifiSsid(info: WifiInfo): ByteArray? {
            try {
                val method = info.javaClass.getMethod("getWifiSsid")
                method.isAccessible = true
                val wifiSsid = method.invoke(info) ?: return null
                val method1 = wifiSsid.javaClass.getMethod("getOctets")
                method1.isAccessible = true
                return method1.invoke(wifiSsid) as ByteArray
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }

            return null
        }

        private fun getSsidBytesOrDefault(info: WifiInfo, defaultBytes: ByteArray): ByteArray {
            val result = getSsidBytesFromWifiSsid(info)
            return result ?: defaultBytes
        }

        /**
         * Strips one surrounding pair of double quotes. For example, "Home" in quotes becomes
         * Home, while an unquoted value passes through unchanged.
         */
        private fun getSsid(info: WifiInfo): String {
            var ssid = info.ssid
            if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                ssid = ssid.substring(1, ssid.length - 1)
            }

            return ssid
        }

        /**
         * Frequency in MHz with both ends exclusive of 4900 and 5900. So 5180 counts as 5 GHz and
         * 2437 does not.
         */
        private fun is5GhzFrequency(frequency: Int): Boolean {
            return frequency in 4901..5899
        }

        private fun isWifiConnected(manager: WifiManager): Boolean {
            val info = manager.connectionInfo
            // A networkId of -1 or the placeholder SSID text both mean there is no usable
            // association.
            return info != null && info.networkId != -1 && info.ssid != "<unknown ssid>"
        }

        fun getWifiDetails(mWifiManager: WifiManager): WifiDetails {
            val info = mWifiManager.connectionInfo
            val wifiDetails = WifiDetails()
            wifiDetails.ready = false
            if (!isWifiConnected(mWifiManager)) {
                wifiDetails.message = "Please connect Wi-Fi first."
                return wifiDetails
            } else {
                val validSsid = getSsid(info)
                // A packed address of zero means none was reported. The code then falls back to
                // the first non-loopback IPv4 address on any interface, which need not be the
                // Wi-Fi one.
                if (info.ipAddress != 0) {
                    wifiDetails.ipAddress = toInetAddress(info.ipAddress)
                } else {
                    wifiDetails.ipAddress = getIpv4Address()
                }
                wifiDetails.broadcastAddress = getBroadcastAddress().toString().replace("/", "")
                wifiDetails.ready = true
                // The message is cleared here and only replaced for 5 GHz; ready stays true in
                // both cases.
                wifiDetails.message = ""
                wifiDetails.fiveGhz = is5GhzFrequency(info.frequency)
                if (wifiDetails.fiveGhz) {
                    wifiDetails.message =
                        "Current Wi-Fi connection is 5G, but the device just support 2.4G."
                }

                wifiDetails.ssid = validSsid
                // When reflection gives nothing, the UTF-8 bytes of the unquoted SSID are used
                // instead.
                wifiDetails.ssidBytes = getSsidBytesOrDefault(info, validSsid.toByteArray())
                wifiDetails.bssid = info.bssid
                wifiDetails.frequency = info.frequency
                return wifiDetails
            }
        }

        /**
         * Returns the socket factory of the first Wi-Fi network in allNetworks order, or null if
         * none qualifies. Sockets it creates are bound to that network. Below API 29 the network
         * must also report connected through legacy NetworkInfo. From API 29 on, having the Wi-Fi
         * transport is enough.
         */
        fun getSocketFactory(): SocketFactory? {
            var socketFactory: SocketFactory? = null
            val connectivityManager = ApplicationHolder.application.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netWorks = connectivityManager.allNetworks
            for (networks in netWorks) {
                if (Build.VERSION.SDK_INT < 29) {
                    val networkInfo = connectivityManager.getNetworkInfo(networks)
                    if (networkInfo != null) {
                        if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                            networkInfo.toString()
                            if (networkInfo.isConnected() == true) {
                                socketFactory = networks.getSocketFactory()
                                break
                            }
                        }
                    }
                } else {
                    val netWordCapabilities = connectivityManager.getNetworkCapabilities(networks)
                    if (netWordCapabilities != null) {
                        if (netWordCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            socketFactory = networks.getSocketFactory()
                            break
                        }
                    }
                }
            }
            return socketFactory
        }

        /**
         * This phone's IPv4 address on the network (the first interface that is not loopback), or
         * an empty string when there is none.
         */
        fun getHostIp(): String = getIpv4Address()?.hostAddress ?: ""

        /**
         * True only when the active network is both available and connected. If the runSafely
         * block does not complete, available keeps its initial false.
         */
        fun isNetworkAvailable(): Boolean {

            var available = false

            runSafely {
                val cm = ApplicationHolder.application.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo: NetworkInfo? = cm.activeNetworkInfo
                available = netInfo != null && netInfo.isAvailable && netInfo.isConnected
            }

            return available
        }
    }

}
