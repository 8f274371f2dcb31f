package app.colorpicker

import app.colorpicker.model.ColorPoint
import app.colorpicker.model.HsvColor

/**
 * Listener to notify when color or temperature changes.
 */
interface ColorChangeListener {
    /** Called when an HSV color is selected */
    fun onHsvChanged(hsv: HsvColor)

    /** Called when a temperature point is selected */
    fun onTempChanged(tempColor: ColorPoint)
}
