package app.mqtt

import java.io.File
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64

/**
 * Reads the MQTT client's certificate chain and private key from PEM files.
 */
object KeyFileReader {
    /** Every X.509 certificate in the PEM file, in file order. */
    fun readCertificates(path: String): List<Certificate> =
        File(path).inputStream().use { CertificateFactory.getInstance("X.509").generateCertificates(it).toList() }

    /**
     * The PKCS#8 private key ("BEGIN PRIVATE KEY") in the PEM file.
     *
     * @param algorithm the key's algorithm; null means RSA
     */
    fun readPrivateKey(path: String, algorithm: String?): PrivateKey {
        val base64 = File(path).readLines()
            .filterNot { it.startsWith("-----") }
            .joinToString("") { it.trim() }
        val spec = PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64))
        return KeyFactory.getInstance(algorithm ?: "RSA").generatePrivate(spec)
    }
}
