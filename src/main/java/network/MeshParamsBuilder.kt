package network

import java.io.ByteArrayOutputStream

/**
 * Collects the bytes of a binary command or of a mesh message's parameters, in the order they are
 * added.
 */
class MeshParamsBuilder {
    private val out = ByteArrayOutputStream()

    fun putByte(value: Byte): MeshParamsBuilder {
        out.write(value.toInt())
        return this
    }

    fun putBytes(values: ByteArray): MeshParamsBuilder {
        out.write(values, 0, values.size)
        return this
    }

    fun addByte(value: Byte): MeshParamsBuilder = putByte(value)

    /** Adds nothing for null. */
    fun addBytes(values: ByteArray?): MeshParamsBuilder = if (values == null) this else putBytes(values)

    fun build(): ByteArray = out.toByteArray()
}
