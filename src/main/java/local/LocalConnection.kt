package local

import command.Command
import mesh.command.MeshResponseParser
import network.NetworkState
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.charset.StandardCharsets
import javax.net.SocketFactory

/**
 * A TCP link to a device on the LAN. Commands go out as their bytes; every chunk the device sends
 * back is one reply, parsed by [MeshResponseParser] (a frame with a known 3-byte header) or else
 * handed on as UTF-8 text (the JSON replies). The link runs on its own thread once started and,
 * with auto-reconnect, connects again a second after it drops.
 *
 * @param localAddress this phone's address on the LAN (for the log)
 * @param host the device's address
 * @param port the device port the app knows (22480 for commands); [NetworkState.port] maps it
 */
open class LocalConnection @JvmOverloads constructor(
    val localAddress: String,
    val host: String,
    port: Int,
    private val socketFactory: SocketFactory? = null,
    private val parser: (ByteArray, Int) -> MeshResponseParser? = { data, count -> MeshResponseParser.parseResponse(data, count) }
) {
    interface Listener {
        fun onConnected()
        fun onResponse(response: MeshResponseParser)
    }

    val port: Int = NetworkState.port(port)

    private var listener: Listener? = null
    private var autoReconnect = false
    private var keepAlive = false
    private var responseCallback: ((MeshResponseParser?, String?) -> Unit)? = null
    private val lock = Object()
    private var replies = 0

    @Volatile
    private var socket: Socket? = null

    @Volatile
    private var stopped = false
    private var thread: Thread? = null

    val isConnected: Boolean
        get() = socket?.isConnected == true && socket?.isClosed == false

    fun setListener(listener: Listener?): LocalConnection {
        this.listener = listener
        return this
    }

    fun setAutoReconnect(enabled: Boolean): LocalConnection {
        autoReconnect = enabled
        return this
    }

    /** TCP keep-alive on the link's socket. */
    fun setKeepAlive(enabled: Boolean): LocalConnection {
        keepAlive = enabled
        return this
    }

    /** Starts the link's thread and returns at once. */
    @Synchronized
    fun start(): LocalConnection {
        if (thread == null) {
            stopped = false
            thread = Thread({ run() }, "LocalConnection $host:$port").apply {
                isDaemon = true
                start()
            }
        }
        return this
    }

    /** Starts the link and waits until it is connected, at most [timeoutMillis]. */
    fun startAndWait(timeoutMillis: Long = CONNECT_TIMEOUT_MS): LocalConnection {
        start()
        val deadline = System.currentTimeMillis() + timeoutMillis
        synchronized(lock) {
            while (!isConnected && !stopped && System.currentTimeMillis() < deadline) {
                lock.wait(50)
            }
        }
        return this
    }

    /**
     * Sends [command] if the link is up (else it is dropped). A non-null [callback] replaces the
     * earlier one and gets every later reply: the parsed frame, or null and the reply's text.
     */
    fun send(command: Command, callback: ((MeshResponseParser?, String?) -> Unit)? = null): Boolean {
        if (callback != null) responseCallback = callback
        val out = socket ?: return false
        return try {
            synchronized(out) {
                out.getOutputStream().write(command.toBytes())
                out.getOutputStream().flush()
            }
            true
        } catch (e: IOException) {
            closeSocket()
            false
        }
    }

    /** Sends [command] and waits for the next reply, at most [timeoutMillis]; true if one came. */
    fun request(command: Command, timeoutMillis: Long = REPLY_TIMEOUT_MS): Boolean {
        val before = synchronized(lock) { replies }
        if (!send(command)) return false
        val deadline = System.currentTimeMillis() + timeoutMillis
        synchronized(lock) {
            while (replies == before && isConnected && System.currentTimeMillis() < deadline) {
                lock.wait(20)
            }
            return replies != before
        }
    }

    fun stop() {
        stopped = true
        closeSocket()
    }

    private fun run() {
        // no address, nothing to connect to
        while (!stopped && host.isNotEmpty()) {
            try {
                val s = (socketFactory ?: SocketFactory.getDefault()).createSocket()
                s.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT_MS.toInt())
                s.tcpNoDelay = true
                s.keepAlive = keepAlive
                socket = s
                synchronized(lock) { lock.notifyAll() }
                listener?.onConnected()
                read(s)
            } catch (e: IOException) {
                // not reachable or dropped
            } finally {
                closeSocket()
            }
            if (!autoReconnect || stopped) break
            try {
                Thread.sleep(RECONNECT_DELAY_MS)
            } catch (e: InterruptedException) {
                break
            }
        }
        synchronized(this) { thread = null }
    }

    private fun read(s: Socket) {
        val buffer = ByteArray(4096)
        val input = s.getInputStream()
        while (!stopped) {
            val count = input.read(buffer)
            if (count < 0) return
            if (count == 0) continue
            val data = buffer.copyOf(count)
            val response = if (count >= 3) parser(data, count) else null
            runCatching {
                if (response != null) listener?.onResponse(response)
                responseCallback?.invoke(response, if (response == null) String(data, StandardCharsets.UTF_8) else null)
            }
            synchronized(lock) {
                replies++
                lock.notifyAll()
            }
        }
    }

    private fun closeSocket() {
        val s = socket
        socket = null
        runCatching { s?.close() }
        synchronized(lock) { lock.notifyAll() }
    }

    companion object {
        const val CONNECT_TIMEOUT_MS = 3000L
        const val REPLY_TIMEOUT_MS = 3000L
        const val RECONNECT_DELAY_MS = 1000L
    }
}
