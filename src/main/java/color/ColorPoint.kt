package color

import com.torronex.app.ui.common.view.TempColorPicker

/**
 * A point of the white-temperature picker: x is the colour temperature in Kelvin, y the
 * brightness (lightness) in percent 0..100.
 */
class ColorPoint(var x: Float = 0f, var y: Float = 0f) {

    var temperature: Float
        get() = x
        set(value) {
            x = value
        }

    var brightness: Float
        get() = y
        set(value) {
            y = value
        }

    var lightness: Float
        get() = y
        set(value) {
            y = value
        }

    fun setPoint(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    fun update(x: Float, y: Float) = setPoint(x, y)

    fun set(temperature: Float, brightness: Float) = setPoint(temperature, brightness)

    fun setValues(temperature: Float, brightness: Float) = setPoint(temperature, brightness)

    fun getKelvin(): Float = x

    /** The picker's preset colour nearest this temperature, dimmed to this brightness. */
    fun getColor(): Int = TempColorPicker.colorForTemperature(x.toInt(), y.toInt())

    /**
     * Three bytes as the light commands send them: the temperature in Kelvin as a big-endian
     * 16-bit number, then the brightness percent.
     */
    fun toBytes(): ByteArray {
        val kelvin = x.toInt()
        return byteArrayOf((kelvin shr 8 and 0xFF).toByte(), (kelvin and 0xFF).toByte(), y.toInt().toByte())
    }

    override fun toString(): String = "ColorPoint(temperature=$x, brightness=$y)"
}
