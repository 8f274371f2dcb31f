package keystore

import java.math.BigInteger
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.cert.Certificate

/**
 * Puts a client certificate chain and its private key into an in-memory key store, as the MQTT
 * client's TLS connection wants them.
 */
object KeyStoreHelper {
    class KeyStorePair(val keyStore: KeyStore, val keyPassword: String)

    fun createKeyStorePair(certificates: List<Certificate>, privateKey: PrivateKey): KeyStorePair {
        val keyPassword = BigInteger(128, SecureRandom()).toString(32)
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        keyStore.load(null)
        keyStore.setKeyEntry("alias", privateKey, keyPassword.toCharArray(), certificates.toTypedArray())
        return KeyStorePair(keyStore, keyPassword)
    }
}
