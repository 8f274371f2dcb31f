package scan

import android.content.Context
import convert.BssidUtils
import convert.MacUtils
import network.NetworkState
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException

/**
 * EZ mode (SmartConfig): tells Wi-Fi devices in pairing mode which network to join, and collects
 * the devices that joined.
 *
 * The phone sends a frame over and over, by broadcast (or to the multicast group when broadcast is
 * off), to the devices' SmartConfig port 7001 (setting `lan.port.7001`):
 * `'E' 'Z' | SSID length | password length | SSID | password | network BSSID (6)`.
 * A device that took the settings answers to the sender's port:
 * `SSID length + password length + 9 | its id (6) | its IPv4 address (4)`.
 *
 * [start] blocks until [start]'s count of devices answered, the pass time ran out or [stop] was
 * called, then reports [ScanListener.onScanFinished].
 */
class ScanTask(
    private val ssid: ByteArray?,
    private val bssid: Long,
    private val password: ByteArray?,
    @Suppress("unused") private val context: Context
) {
    private var broadcast = false
    private var listener: ScanListener? = null
    private var socket: DatagramSocket? = null

    @Volatile
    var isStopped = false
        private set

    /** true: send by broadcast; false: to the multicast group. */
    fun setEnabled(enabled: Boolean) {
        broadcast = enabled
    }

    fun setListener(listener: ScanListener) {
        this.listener = listener
    }

    fun stop() {
        isStopped = true
        socket?.close()
    }

    /** Sends the settings until [expected] devices answered (0: until the pass ends). */
    fun start(expected: Int) {
        val frame = frame()
        val expectedLength = ((ssid?.size ?: 0) + (password?.size ?: 0) + 9) and 0xFF
        val found = LinkedHashSet<String>()
        val target = InetAddress.getByName(if (broadcast) NetworkState.broadcastAddress() else MULTICAST_GROUP)
        val port = NetworkState.port(SMART_CONFIG_PORT)
        val deadline = System.currentTimeMillis() + PASS_MILLIS
        try {
            DatagramSocket().use { s ->
                socket = s
                s.broadcast = broadcast
                s.soTimeout = SEND_INTERVAL_MILLIS
                val reply = ByteArray(REPLY_LENGTH)
                while (!isStopped && System.currentTimeMillis() < deadline && (expected <= 0 || found.size < expected)) {
                    s.send(DatagramPacket(frame, frame.size, target, port))
                    val packet = DatagramPacket(reply, reply.size)
                    try {
                        s.receive(packet)
                    } catch (e: SocketTimeoutException) {
                        continue
                    }
                    if (packet.length != REPLY_LENGTH || (reply[0].toInt() and 0xFF) != expectedLength) continue
                    val id = BssidUtils.toHex(reply.copyOfRange(1, 7))
                    if (found.add(id)) {
                        listener?.onScanResult(ScanResult(true, id, InetAddress.getByAddress(reply.copyOfRange(7, 11))))
                    }
                }
            }
        } catch (e: Exception) {
            // a socket closed by stop(), or no network: the pass ends here
        } finally {
            socket = null
        }
        listener?.onScanFinished()
    }

    private fun frame(): ByteArray {
        val ssidBytes = ssid ?: ByteArray(0)
        val passwordBytes = password ?: ByteArray(0)
        return byteArrayOf('E'.code.toByte(), 'Z'.code.toByte(), ssidBytes.size.toByte(), passwordBytes.size.toByte()) +
            ssidBytes + passwordBytes + MacUtils.toBytes(bssid)
    }

    companion object {
        const val SMART_CONFIG_PORT = 7001
        private const val MULTICAST_GROUP = "234.1.1.1"
        private const val REPLY_LENGTH = 11
        private const val SEND_INTERVAL_MILLIS = 100
        private const val PASS_MILLIS = 20_000L
    }
}
