package meshclient

import command.Command
import local.LocalConnection
import mesh.command.MeshResponseParser
import javax.net.SocketFactory

/**
 * Asks one device on the LAN over its command port: [build] connects, [send] sends a command and
 * waits for the device's answer (at most 3 s), which reaches the [ResponseListener] before [send]
 * returns.
 */
class MeshClient(private val socketFactory: SocketFactory?, private val host: String, private val port: Int) {
    interface ResponseListener {
        fun onResponse(response: MeshResponseParser)
        fun onConnected()
    }

    private var responseListener: ResponseListener? = null
    private var autoRetry = false
    private var connection: LocalConnection? = null

    fun setResponseListener(listener: ResponseListener?): MeshClient {
        responseListener = listener
        return this
    }

    /** Drops the link of an earlier [build], if any. */
    fun reset(): MeshClient {
        connection?.stop()
        connection = null
        return this
    }

    /** With retry on, a dropped link connects again. */
    fun setAutoRetry(enabled: Boolean): MeshClient {
        autoRetry = enabled
        return this
    }

    fun build(): MeshClient {
        val listener = responseListener
        connection = LocalConnection("", host, port, socketFactory)
            .setListener(object : LocalConnection.Listener {
                override fun onConnected() {
                    listener?.onConnected()
                }

                override fun onResponse(response: MeshResponseParser) {
                    listener?.onResponse(response)
                }
            })
            .setAutoReconnect(autoRetry)
            .startAndWait()
        return this
    }

    fun send(command: Command): Boolean = connection?.request(command) ?: false
}
