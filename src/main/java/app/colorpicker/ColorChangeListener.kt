package app.colorpicker

import color.ColorPoint
import color.HsvColor

/**
 * Listener to notify when color or temperature changes.
 */
interface ColorChangeListener {
    /** Called when an HSV color is selected */
    fun onHsvChanged(hsv: HsvColor)

    /** Called when a temperature point is selected */
    fun onTempChanged(tempColor: ColorPoint)
}
