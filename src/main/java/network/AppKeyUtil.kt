package network

/**
 * Turns the app key (the account's 64-bit key, also the "address" a binary command carries) and a
 * device id (the 48-bit physic id, printed as 12 hex digits) into the forms the commands send:
 * big-endian bytes in binary frames, arrays of unsigned bytes in JSON commands.
 */
object AppKeyUtil {
    private const val APP_KEY_LENGTH = 8
    private const val DEVICE_ID_LENGTH = 6

    /** 8 bytes, most significant first. */
    @JvmStatic
    fun longToBytes(value: Long): ByteArray = ByteArray(APP_KEY_LENGTH) { (value shr (8 * (APP_KEY_LENGTH - 1 - it))).toByte() }

    /** 2 bytes, most significant first. */
    @JvmStatic
    fun shortToBytes(value: Short): ByteArray = byteArrayOf((value.toInt() shr 8).toByte(), value.toByte())

    /** The app key as 8 unsigned bytes, most significant first. */
    @JvmStatic
    fun toAppKey(appKey: Long): IntArray = longToBytes(appKey).map { it.toInt() and 0xFF }.toIntArray()

    /** The device id as its 6 unsigned bytes, most significant first. */
    @JvmStatic
    fun toDeviceId(physicId: Long): IntArray = toAppKey(physicId).copyOfRange(APP_KEY_LENGTH - DEVICE_ID_LENGTH, APP_KEY_LENGTH)

    @JvmStatic
    fun toAppKeyArray(appKey: Long): IntArray = toAppKey(appKey)

    @JvmStatic
    fun formatAppKey(appKey: Long): IntArray = toAppKey(appKey)

    @JvmStatic
    fun getAppKey(appKey: Long): IntArray = toAppKey(appKey)

    @JvmStatic
    fun toIntArray(appKey: Long): IntArray = toAppKey(appKey)

    @JvmStatic
    fun formatDeviceId(physicId: Long): IntArray = toDeviceId(physicId)
}
