package stub.mqtt

import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import stub.hub.HubServer
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.net.Socket
import java.net.SocketTimeoutException
import java.security.KeyStore
import java.util.Collections
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Stand-in for the cloud side of a Wi-Fi device (its MQTT connection to the IoT broker); the device
 * itself is a [HubServer] on 127.0.0.1. The link takes what is published on the device's topic
 * `location/home/<12 hex digits of its id>`, hands each command to the device's command port and
 * publishes the device's answer on the same topic, as a device on the cloud does.
 */
class DeviceCloudLink private constructor(private val device: HubServer, brokerPort: Int) {
    private val topic = "location/home/" + "%012x".format(device.physicId())
    private val client = MqttClient("ssl://127.0.0.1:$brokerPort", "device-" + topic.substringAfterLast('/'), MemoryPersistence())
    private val worker = Executors.newSingleThreadExecutor()
    private val ownAnswers = Collections.synchronizedList(mutableListOf<String>())
    private val socket = Socket("127.0.0.1", device.commandPort()).apply { soTimeout = 1000 }

    init {
        client.connect(MqttConnectOptions().apply {
            socketFactory = tlsContext().socketFactory
            isCleanSession = true
        })
        client.subscribe(topic, 1) { _, message -> worker.execute { forward(message.payload) } }
    }

    private fun forward(command: ByteArray) {
        // the device's own answers come back on the topic too
        if (ownAnswers.remove(String(command, Charsets.ISO_8859_1))) return
        socket.getOutputStream().apply { write(command); flush() }
        val answer = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        try {
            val n = socket.getInputStream().read(buffer)
            if (n > 0) answer.write(buffer, 0, n)
        } catch (e: SocketTimeoutException) {
            return
        }
        if (answer.size() == 0) return
        ownAnswers.add(String(answer.toByteArray(), Charsets.ISO_8859_1))
        client.publish(topic, MqttMessage(answer.toByteArray()).apply { qos = 1 })
    }

    fun stop() {
        runCatching { client.disconnect() }
        client.close()
        socket.close()
        worker.shutdownNow()
    }

    companion object {
        fun start(device: HubServer, brokerPort: Int) = DeviceCloudLink(device, brokerPort)

        /** The key pair the build makes (target/iot/iot.p12) as the device's identity and trust. */
        private fun tlsContext(): SSLContext {
            val keys = KeyStore.getInstance("PKCS12").apply {
                FileInputStream(StandInBroker.keyStore).use { load(it, StandInBroker.PASSWORD.toCharArray()) }
            }
            val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keys, StandInBroker.PASSWORD.toCharArray()) }.keyManagers
            val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(keys) }.trustManagers
            return SSLContext.getInstance("TLS").apply { init(keyManagers, trustManagers, null) }
        }
    }
}
