package connection

import command.Command
import local.LocalConnection
import mesh.command.MeshResponseParser

/**
 * A link to one device's command port for a longer exchange (a firmware update): [start] connects,
 * [execute] sends a command, and every reply the device sends afterwards reaches the [Listener].
 */
class ServerConnector(private val localAddress: String, private val host: String, private val port: Int) {
    interface Listener {
        fun onResponse(response: MeshResponseParser)
        fun onConnected()
    }

    private var listener: Listener? = null
    private var retry = false
    private var connection: LocalConnection? = null

    fun listener(listener: Listener?): ServerConnector {
        this.listener = listener
        return this
    }

    fun build(): ServerConnector {
        val l = listener
        connection = LocalConnection(localAddress, host, port).setListener(object : LocalConnection.Listener {
            override fun onConnected() {
                l?.onConnected()
            }

            override fun onResponse(response: MeshResponseParser) {
                l?.onResponse(response)
            }
        })
        return this
    }

    /** With retry on, a dropped link connects again. */
    fun retry(enabled: Boolean): ServerConnector {
        retry = enabled
        return this
    }

    fun start(): ServerConnector {
        connection?.setAutoReconnect(retry)?.startAndWait()
        return this
    }

    fun execute(command: Command): Boolean = connection?.send(command) ?: false

    /** Closes the link and ends its reconnecting. */
    fun stop() {
        connection?.stop()
    }
}
