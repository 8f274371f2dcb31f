package convert

/**
 * The text fields of an EZ (SmartConfig) frame as bytes.
 */
object BssidUtils {
    /** The UTF-8 bytes of [text]; empty for none. */
    fun toBssid(text: String?): ByteArray = text?.toByteArray(Charsets.UTF_8) ?: ByteArray(0)

    /** Bytes as lower-case hex, two digits each. */
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}
