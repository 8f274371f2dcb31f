/*
 * Finds devices on the local network and learns their device ids, repeating on a coroutine loop.
 * Each round, broadcastPing gathers the addresses that answer a UDP broadcast. requestDeviceIds
 * asks each one for its id, and dispatchResults hands a non-empty map to resultCallback on an IO
 * thread. startPing and stopPing share running, loop and roundSocket, so stopping also ends a
 * round that is blocked waiting for replies.
 */
package app.firmware

import app.automation.DeviceIdCommand
import app.common.runSafely
import com.torronex.bean.dao.DataManager
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mesh.command.MeshResponseParser
import network.NetworkState
import network.NetworkUtils
import responses.PingResponse
import transport.PingClient

class FirmwarePinger {
    companion object {
        private var instance: FirmwarePinger? = null

        fun getInstance(): FirmwarePinger? {
            if (instance == null) {
                instance = FirmwarePinger()
            }
            return instance
        }
    }

    var resultCallback: ((id2IpMap: Map<Long, String>) -> Unit)? = null

    private val running = AtomicBoolean(false)

    /** The ping loop under way and the socket of its round; stopPing ends both. */
    private var loop: Job? = null

    /**
     * Volatile because stopPing, on the caller's thread, closes the socket the IO loop opened;
     * closing it makes a waiting receive throw, which ends the round.
     */
    @Volatile
    private var roundSocket: DatagramSocket? = null

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Broadcasts a ping and collects the addresses that answer, except this device's own.
     */
    private fun broadcastPing(): ArrayList<String> {
        if (DataManager.getInstance().networkState.ipAddress() == null) {
            return ArrayList()
        }
        val ipList = ArrayList<String>()
        var pingSocket: DatagramSocket? = null

        try {
            // Binding fixed port 22488 fails with an IOException if the port is taken, and the
            // round then returns an empty list.
            pingSocket = DatagramSocket(22488).also { roundSocket = it }
            pingSocket.broadcast = true
            // The 10 second timeout applies to each receive, so the loop below lasts until 10
            // seconds pass with no reply.
            pingSocket.soTimeout = 10000
            pingSocket.reuseAddress = true

            val address = InetAddress.getByName(DataManager.getInstance().networkState.broadcastAddress())
            val emptyMessage = byteArrayOf(0x00, 0x00, 0x00, 0x00)
            val packet = DatagramPacket(emptyMessage, emptyMessage.size, address, NetworkState.port(22488))
            StringBuilder().append("broadcastMessage:Broadcast ping to ")
                .append(address).append(":22488")

            pingSocket.send(packet)

            val responseReceived = DatagramPacket(emptyMessage, emptyMessage.size)
            // Only a timeout or a socket error leaves this loop; each reply is read into the
            // four-byte buffer, and a host that answers twice is listed twice.
            while (true) {
                pingSocket.receive(responseReceived)
                var resIp = responseReceived.address.toString()
                // InetAddress.toString puts a slash before the literal address, so removing it
                // makes the text comparable with the local address.
                resIp = resIp.replace("/", "")

                val localIpAddress = DataManager.getInstance().networkState.ipAddress().toString().replace("/", "")
                StringBuilder().append("broadcastMessage:Get ping response from ")
                    .append(resIp)
                StringBuilder().append("broadcastMessage:current ip ").append(localIpAddress)

                if (resIp == localIpAddress) {
                    StringBuilder().append("broadcastMessage:self ping ").append(resIp)
                    continue
                }
                StringBuilder().append("broadcastMessage:added to list response ").append(resIp)
                ipList.add(resIp)
            }
        } catch (e: SocketTimeoutException) {
            StringBuilder().append("broadcastMessage: ")
                .append(e.message)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            pingSocket?.close()
        }
        return ipList
    }

    /**
     * Connects to each address, sends a DeviceIdCommand and maps the device ids
     * received in reply to the addresses they came from.
     *
     * @param addresses the addresses to ask for their device ids
     */
    private fun requestDeviceIds(addresses: ArrayList<String>): Map<Long, String> {
        // Entries arrive only through onReceive; the map is returned right after the sends, so it
        // holds whatever replies have come in by then, and a repeated id keeps the last address.
        val id2IpMap = HashMap<Long, String>()
        for (ip in addresses) {
            val client = PingClient(NetworkUtils.getSocketFactory(), ip,
                22481
            )
                .withListener(object : PingClient.Listener {
                    override fun onReceive(response: MeshResponseParser) {
                        if (response is PingResponse) {
                            StringBuilder().append("onReceive: ").append(ip)
                            id2IpMap[response.address()] = ip
                        }
                    }

                    override fun onConnected() {

                    }

                })
                .build()
                .setKeepAlive(true)
                .connect()

            client.send(
                DeviceIdCommand(DataManager.getInstance().phoneAddress())
            )
        }
        return id2IpMap
    }

    private fun dispatchResults() {
        runSafely {
            val result = broadcastPing()
            val id2IpMap = requestDeviceIds(result)
            if (!id2IpMap.isEmpty()) {
                resultCallback?.invoke(id2IpMap)
            }
        }
    }


    /**
     * Pings every 15 seconds until [stopPing] is called and passes any found devices to [resultCallback].
     */
    fun startPing() {
        // One loop pings at a time: a loop started before ends first.
        stopPing()
        loop = scope.launch {
            withContext(Dispatchers.IO) {
                // The flag is set inside the new coroutine, after stopPing has cleared it for any
                // earlier loop.
                running.set(true)
                while (running.get()) {
                    dispatchResults()
                    // The delay starts only after a round ends: a round whose last reply comes at
                    // 3 s times out at 13 s, so the next starts near 28 s; cancel ends the loop
                    // here.
                    delay(15000L)
                }
            }
        }
    }

    /**
     * Stop ping
     */
    fun stopPing() {
        runSafely {
            running.set(false)
            loop?.cancel()
            // Closing the socket ends a round blocked in receive, which cancelling the coroutine
            // alone does not interrupt.
            roundSocket?.close()
        }
    }
}
