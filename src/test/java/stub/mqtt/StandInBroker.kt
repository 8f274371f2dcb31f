package stub.mqtt

import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import java.io.File
import java.net.ServerSocket
import java.util.Properties

/**
 * Stand-in for the IoT cloud's MQTT broker: Moquette (Maven Central) on 127.0.0.1 over TLS with
 * client certificates, using the key store the build makes (target/iot/iot.p12, see
 * build-tools/IotPair.java) both as its identity and as the client certificate it trusts.
 *
 * By hand: `mvn -q -o test-compile && mvn -q -o exec:java -Dexec.classpathScope=test
 * -Dexec.mainClass=stub.mqtt.StandInBroker` (port 8883; a port as the argument).
 */
class StandInBroker private constructor(val port: Int, private val server: Server) {
    fun stop() = server.stopServer()

    companion object {
        val keyStore = File("target/iot/iot.p12")
        const val PASSWORD = "stand-in"

        /** Starts the broker on [port] (0: any free port). */
        fun start(port: Int = 0): StandInBroker {
            val chosen = if (port != 0) port else ServerSocket(0).use { it.localPort }
            val properties = Properties().apply {
                setProperty("host", "127.0.0.1")
                setProperty("port", "disabled")
                setProperty("websocket_port", "disabled")
                setProperty("ssl_port", chosen.toString())
                setProperty("jks_path", keyStore.absolutePath)
                setProperty("key_store_type", "pkcs12")
                setProperty("key_store_password", PASSWORD)
                setProperty("key_manager_password", PASSWORD)
                setProperty("need_client_auth", "true")
                setProperty("allow_anonymous", "true")
                setProperty("persistence_enabled", "false")
                setProperty("telemetry_enabled", "false")
            }
            val server = Server()
            server.startServer(MemoryConfig(properties))
            return StandInBroker(chosen, server)
        }

        /** Makes the JVM's TLS clients (the app's MQTT client) trust the broker. */
        fun trustIt() {
            System.setProperty("javax.net.ssl.trustStore", keyStore.absolutePath)
            System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        }

        @JvmStatic
        fun main(args: Array<String>) {
            val broker = start(args.firstOrNull()?.toInt() ?: 8883)
            println("[StandInBroker] MQTT over TLS on 127.0.0.1:${broker.port}")
        }
    }
}
