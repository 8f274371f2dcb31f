package transport

import command.Command
import local.LocalConnection
import mesh.command.MeshResponseParser
import responses.PingResponse
import javax.net.SocketFactory

/**
 * Asks a device found by discovery for its id over the id port (22481): [connect] opens the link,
 * [send] sends the DeviceIdCommand and waits (at most 3 s) for the answer, a [PingResponse] that
 * reaches the [Listener] before [send] returns; then the link is closed.
 */
class PingClient(private val socketFactory: SocketFactory?, private val host: String, private val port: Int) {
    interface Listener {
        fun onReceive(response: MeshResponseParser)
        fun onConnected()
    }

    private var listener: Listener? = null
    private var keepAlive = false
    private var connection: LocalConnection? = null

    fun withListener(listener: Listener?): PingClient {
        this.listener = listener
        return this
    }

    fun build(): PingClient {
        val l = listener
        connection = LocalConnection("", host, port, socketFactory) { data, count ->
            if (data[0] == 0x09.toByte() && data[1] == 0x09.toByte() && data[2] == 0x01.toByte()) {
                PingResponse().also { it.parse(data, count, 0) }
            } else {
                MeshResponseParser.parseResponse(data, count)
            }
        }.setListener(object : LocalConnection.Listener {
            override fun onConnected() {
                l?.onConnected()
            }

            override fun onResponse(response: MeshResponseParser) {
                l?.onReceive(response)
            }
        })
        return this
    }

    /** TCP keep-alive on the link. */
    fun setKeepAlive(enabled: Boolean): PingClient {
        keepAlive = enabled
        return this
    }

    fun connect(): PingClient {
        connection?.setKeepAlive(keepAlive)?.startAndWait()
        return this
    }

    fun send(command: Command): Boolean {
        val link = connection ?: return false
        return try {
            link.request(command)
        } finally {
            link.stop()
        }
    }
}
