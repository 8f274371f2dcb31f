package model

import color.ColorPoint
import color.HsvColor

/**
 * One step of a colour effect as a device plays it (ColorListCommand): a colour ([type] 0, [color])
 * or a white light ([type] 1, [temperatureColor]: kelvin and lightness percent), reached after
 * [time] ms, fading in ([changeType] 0) or jumping to it.
 */
class ColorStep(
    val type: Int,
    val color: HsvColor,
    val temperatureColor: ColorPoint,
    val time: Int,
    val changeType: Int
) {
    /** type (1), hue, saturation, value or kelvin (2), lightness (3 together), time (2), change type (1) */
    fun toBytes(): ByteArray {
        val light = if (type == 1) temperatureColor.toBytes() else color.toBytes()
        val t = time.coerceIn(0, 0xFFFF)
        return byteArrayOf(type.toByte()) + light + byteArrayOf((t shr 8).toByte(), t.toByte(), changeType.toByte())
    }
}
