package convert

/**
 * Bluetooth / Wi-Fi hardware addresses as numbers.
 */
object MacUtils {
    /**
     * "a1:b2:c3:d4:e5:f6" (or without colons) as the number 0xA1B2C3D4E5F6; 0 for a missing or
     * malformed address.
     */
    fun toMacLong(mac: String?): Long {
        val hex = mac?.replace(":", "")?.replace("-", "") ?: return 0L
        if (hex.length != 12) return 0L
        return hex.toLongOrNull(16) ?: 0L
    }

    /** The six bytes of an address given as a number, most significant first. */
    fun toBytes(mac: Long): ByteArray = ByteArray(6) { ((mac shr (8 * (5 - it))) and 0xFF).toByte() }
}
