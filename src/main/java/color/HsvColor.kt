package color

import android.graphics.Color
import kotlin.math.roundToInt

/**
 * A colour as Android HSV: hue 0..360 degrees, saturation and value 0..1.
 *
 * Devices, zones and effects store a colour as whole numbers: hue and saturation on 0..255, and
 * brightness either on 0..255 (DMX values) or as a percent 0..100 (what the light commands send).
 */
class HsvColor() {

    @JvmField
    var hsv: FloatArray = floatArrayOf(0f, 0f, 1f)

    /** Hue in degrees, saturation and value 0..1. */
    constructor(hue: Float, saturation: Float, value: Float) : this() {
        hsv = floatArrayOf(hue, saturation, value)
    }

    /** Hue, saturation and value on 0..255, as devices and effects store them. */
    constructor(h: Int, s: Int, v: Int) : this(h / 255f * 360f, s / 255f, v / 255f)

    val values: FloatArray
        get() = hsv

    fun setHsv(values: FloatArray) {
        hsv = values.copyOf(3)
    }

    fun setFromArray(values: FloatArray) = setHsv(values)

    fun setValues(values: FloatArray) = setHsv(values)

    fun toColor(): Int = Color.HSVToColor(hsv)

    fun toColorInt(): Int = toColor()

    fun getColor(): Int = toColor()

    /** Hue and saturation on 0..255. */
    fun getHueAndSaturation(): IntArray = intArrayOf(hue255(), saturation255())

    /** Hue and saturation on 0..255, brightness as a percent 0..100 (truncated, as the commands do). */
    fun toIntArray(): IntArray = intArrayOf(hue255(), saturation255(), (hsv[2] * 100).toInt())

    val hueHSVInInt: IntArray
        get() = toIntArray()

    /** Hue, saturation and brightness on 0..255, as a DMX zone stores them. */
    fun toDmxValues(): IntArray = intArrayOf(hue255(), saturation255(), (hsv[2] * 255).roundToInt())

    /** Three bytes as the light commands send them: hue, saturation (0..255), brightness (0..100). */
    fun toBytes(): ByteArray = toIntArray().let { byteArrayOf(it[0].toByte(), it[1].toByte(), it[2].toByte()) }

    private fun hue255(): Int = (hsv[0] / 360f * 255).roundToInt()

    private fun saturation255(): Int = (hsv[1] * 255).roundToInt()

    override fun toString(): String = "HsvColor(h=${hsv[0]}, s=${hsv[1]}, v=${hsv[2]})"
}
