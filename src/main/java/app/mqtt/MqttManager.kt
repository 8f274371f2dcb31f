/*
 * Sends commands or text over MQTT through an AWS IoT client and passes messages from subscribed
 * topics to a callback. The constructor reads a certificate chain and a private key and puts them
 * in a key store. It builds a TLS socket factory from that key store and makes the single client
 * from it. connect opens the session that publish, publishText and subscribe then use on that same
 * client. Incoming payloads are tried as mesh responses first and fall back to UTF-8 text.
 */
package app.mqtt

import app.attrs.ApplicationHolder
import app.common.generateUuid
import app.common.runSafely
import com.amazonaws.services.iot.client.AWSIotMessage
import com.amazonaws.services.iot.client.AWSIotMqttClient
import com.amazonaws.services.iot.client.AWSIotQos
import com.amazonaws.services.iot.client.AWSIotTopic
import com.amazonaws.services.iot.client.util.AwsIotTlsSocketFactory
import command.Command
import keystore.KeyStoreHelper
import mesh.command.MeshResponseParser
import java.nio.charset.StandardCharsets

/**
 * One MQTT client per instance, built at construction from certificate and key files in the app's
 * own files directory.
 */
class MqttManager {
    private var client: AWSIotMqttClient? = null

    init {
        val path = ApplicationHolder.application.applicationContext.filesDir
        // The certificates and the key are read from setting.dat and lang.dat, both under
        // filesDir.
        val certificates = KeyFileReader.readCertificates("$path/setting.dat")
        val privateKey = KeyFileReader.readPrivateKey("$path/lang.dat", null)
        val pair = KeyStoreHelper.createKeyStorePair(certificates, privateKey)
        client = AWSIotMqttClient(System.getProperty(ENDPOINT, "127.0.0.1"), generateUuid(),
            AwsIotTlsSocketFactory(pair.keyStore, pair.keyPassword), Integer.getInteger(PORT, 8883))
    }

    companion object {
        /** System property naming the broker's host (default 127.0.0.1, this machine). */
        const val ENDPOINT = "mqtt.endpoint"

        /** System property naming the broker's TLS port (default 8883). */
        const val PORT = "mqtt.port"
    }

    fun connect() {
        runSafely {
            // This waits up to 5000 ms for the connection, and true makes the call blocking.
            client?.connect(5000, true)
        }
    }

    fun publish(topic: String, command: Command) {
        runSafely {
            // The command goes out as its toBytes payload. QoS 1 is at-least-once delivery, so the
            // broker may deliver a message twice. The timeout is 5000 ms.
            client?.publish(topic, AWSIotQos.QOS1, command.toBytes(), 5000)
            "published $topic"
        }
    }

    fun publishText(topic: String, message: String?) {
        runSafely {
            // This works like publish, but the payload is the given string instead of command
            // bytes.
            client?.publish(topic, AWSIotQos.QOS1, message, 5000)
            "published $topic"
        }
    }

    fun subscribe(topic: String, response: (MeshResponseParser?, String?) -> Unit) {
        val callback = MessageCallback(topic, response)
        runSafely {
            // true makes the subscribe call blocking. client!! throws if client is null, where the
            // other methods use ?. and skip.
            client!!.subscribe(callback,true)
        }
    }

    /**
     * Adapts a topic subscription to the two-argument callback. Exactly one argument is non-null:
     * the parsed response or the raw text.
     */
    private class MessageCallback(topic: String, private val callback: (MeshResponseParser?, String?) -> Unit) : AWSIotTopic(topic) {
        override fun onMessage(message: AWSIotMessage) {
            runSafely {
                super.onMessage(message)
                "Get message with length ${message.payload.size}"
                // The whole payload is offered to the parser; a null result means it is not a mesh
                // response.
                val response = MeshResponseParser.Factory.parseResponse(message.payload, message.payload.size)
                if (response != null) {
                    callback(response, null)
                } else {
                    // Payload that is not a mesh response is handed on as UTF-8 text
                    callback(null, String(message.payload, StandardCharsets.UTF_8))
                }
            }
        }
    }
}
