package app.attrs

import com.torronex.lifi_home.R

/**
 * The attribute arrays the colour pickers pass to obtainStyledAttributes
 * (res/values/attrs_pickers.xml).
 */
object StyleableAttrs {
    /** ColorPicker and DimPicker: 0 hue, 1 power on, 2 saturation, 3 value. */
    @JvmField
    val attrIdsGroupUpperP: IntArray = R.styleable.HsvPicker

    /** TempColorPicker: 0 temperature (Kelvin), 1 brightness, 2 power on. */
    @JvmField
    val tempColorPicker: IntArray = R.styleable.TempPicker
}
