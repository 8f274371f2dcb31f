package com.torronex.bean

import color.HsvColor
import com.torronex.app.ui.common.view.TempColorPicker

class PickColorData {
    private var selected: Boolean = false
    var h: Int = 255
    var s: Int = 255
    var lightMode: Int = 0
    var kTemp: Int = 0

    // Mode 0 uses hue/saturation, any other mode uses the colour temperature
    val color: Int
        get() = if (lightMode == 0)
            /**
             * Value is fixed at 255, so only hue and saturation change the result.
             */
            HsvColor(h, s, 255).toColor()
        else TempColorPicker.colorForTemperature(kTemp, 100)

    // The same flag as a property, as the pickers read and set it.
    var isSelected: Boolean
        @JvmName("selected") get() = selected
        @JvmName("selected") set(value) {
            selected = value
        }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
