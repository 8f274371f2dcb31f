/*
 * Dispatches a raw mesh response to a parser chosen by its three leading bytes. The Factory
 * companion matches those bytes against fixed headers and creates the matching source object. It
 * then runs that object's parse on the data and returns it, or returns null when no header
 * matches.
 */
package mesh.command

import mesh.source.BulbStatusSource
import mesh.source.ColorSource
import mesh.source.SceneSource
import mesh.source.SensorSource
import mesh.source.TimerSource
import mesh.source.VersionSource
import mesh.source.ModeSource

/**
 * Parser for a mesh response payload.
 */
interface MeshResponseParser {

    /**
     * Reads the response from [data].
     */
    fun parse(
        data: ByteArray,
        offset: Int,
        length: Int
    )

    companion object Factory {
        /**
         * Picks the parser matching the first three bytes of [data] and lets it
         * parse the payload; returns null for an unknown header.
         */
        fun parseResponse(
            data: ByteArray,
            offset: Int
        ): MeshResponseParser? {
            // The header is read from indices 0 to 2 whatever the offset is, so data needs at
            // least three bytes or indexing throws.
            val parser =  when {
                data[0] == 0x09.toByte() && data[1] == 0x09.toByte() && data[2] == 0x01.toByte() -> {
                    VersionSource()
                }

                data[0] == 0x00.toByte() && data[1] == 0x01.toByte() && data[2] == 0x01.toByte() -> {
                    ModeSource()
                }

                data[0] == 0x00.toByte() && data[1] == 0x06.toByte() && data[2] == 0x01.toByte() -> {
                    SensorSource()
                }

                data[0] == 0x02.toByte() && data[1] == 0x09.toByte() && data[2] == 0x01.toByte() -> {
                    BulbStatusSource()
                }
                // These three share the bytes 05 01 and differ only in the third byte: 00 for
                // timer, 01 for color and 02 for scene.
                data[0] == 0x05.toByte() && data[1] == 0x01.toByte() && data[2] == 0x00.toByte() -> {
                    TimerSource()
                }
                data[0] == 0x05.toByte() && data[1] == 0x01.toByte() && data[2] == 0x01.toByte() -> {
                    ColorSource()
                }
                data[0] == 0x05.toByte() && data[1] == 0x01.toByte() && data[2] == 0x02.toByte() -> {
                    SceneSource()
                }

                else -> null
            }
            // Parsing happens here, before the return, with length passed as 0; on null it is
            // skipped.
            parser?.parse(data, offset, 0)
            return parser
        }
    }
}
