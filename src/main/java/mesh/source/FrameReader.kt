package mesh.source

/**
 * Reads the fields of a device reply frame: a 3-byte header (the command's 2-byte opcode and a
 * reply code), then the fields, big-endian. A field past the end of the frame reads as 0.
 *
 * @param count the number of valid bytes in [data] (0 or less: all of it)
 */
internal class FrameReader(private val data: ByteArray, count: Int) {
    private val end = if (count in 1..data.size) count else data.size
    private var position = 3

    fun u8(): Int = if (position < end) data[position++].toInt() and 0xFF else { position++; 0 }

    fun u16(): Int = (u8() shl 8) or u8()

    /** the 6-byte device id (physic id) */
    fun deviceId(): Long {
        var value = 0L
        repeat(6) { value = (value shl 8) or u8().toLong() }
        return value
    }
}
