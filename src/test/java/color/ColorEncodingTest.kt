package color

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ColorEncodingTest {

    @Test
    fun hsvBytesAreHueAndSaturationOn255AndBrightnessPercent() {
        // As HslColorCommand / LightHslDmxCommand append them: 180 degrees, 0.5, 0.426.
        val bytes = HsvColor(180f, 0.5f, 0.426f).toBytes()
        assertArrayEquals(byteArrayOf(128.toByte(), 128.toByte(), 42), bytes)
        // A device's stored 0..255 values come back unchanged for a DMX zone.
        assertArrayEquals(intArrayOf(200, 100, 255), HsvColor(200, 100, 255).toDmxValues())
    }

    @Test
    fun temperatureBytesAreKelvinBigEndianThenBrightness() {
        // As LightLevelCommand appends them: 4000 K (0x0FA0) at 75 %.
        val bytes = ColorPoint(4000f, 75f).toBytes()
        assertArrayEquals(byteArrayOf(0x0F, 0xA0.toByte(), 75), bytes)
    }
}
