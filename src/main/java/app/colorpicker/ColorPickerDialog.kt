/*
 * Shows a dialog that cannot be cancelled and holds two pickers: one for hue and saturation, and
 * one for colour temperature. Tapping the top or bottom panel switches between them. Only
 * callbacks whose flag is true reach the listener, as an HsvColor or a ColorPoint. The mode field
 * is the state shared by the panel click handlers, which write it, and updateToggleViews, which
 * reads it. setupViews relies on viewBinding having been assigned in bindViews, because the
 * lateinit property has no other assignment here.
 */
package app.colorpicker

import android.view.View
import android.view.WindowManager
import color.ColorPoint
import color.HsvColor
import app.common.runSafely
import app.databinding.DialogPickColorBinding
import app.ui.base2.BaseDialogFragment
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.lifi_home.R

/**
 * Dialog fragment that allows user to pick a color using either [ColorPicker] or [TempColorPicker].
 */
class ColorPickerDialog : BaseDialogFragment() {

    /** Listener for color changes (HSV or Temp) */
    var listener: ColorChangeListener? = null

    /** Binding for accessing dialog views */
    lateinit var viewBinding: DialogPickColorBinding

    /** Current picker mode: 0 = color, 1 = temperature */
    var mode = 0

    override fun getLayoutId(): Int = R.layout.dialog_pick_color

    /**
     * The dialog is 80% of the display width, truncated to an int. For example, 1080 px gives 864.
     * If there is no activity or the metrics are null, it falls back to WRAP_CONTENT.
     */
    override fun getDialogWidth(): Int {
        return activity?.let {
            (DialogMetricsUtils.getDisplayMetrics(it)?.widthPixels?.times(0.8))?.toInt()
        } ?: WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun bindViews(rootView: View) {
        viewBinding = DialogPickColorBinding.bind(rootView)
        // Together with isCancelable = false, this stops back presses and outside touches from
        // closing the dialog, so btnClose is the way shown here to close it.
        dialog?.setCanceledOnTouchOutside(false)
        this.isCancelable = false
    }

    override fun setupViews() {
        runSafely {
            // Setup color picker
            viewBinding.colorPicker.apply {
                setMode(2)
                setBrightness(1f)
                setColorPickerListener(object : com.torronex.app.ui.common.view.ColorPicker.ColorPickerListener {
                    override fun onColorSelected(hsv: FloatArray, touched: Boolean) {}
                    override fun  onColorChanged(hsvColor: FloatArray, b: Boolean) {
                        runSafely {
                            // Callbacks with b set to false are dropped, so the listener only sees
                            // changes reported with b true.
                            if (b.not()) { return@runSafely }
                            // The HsvColor is built from hue at index 0, saturation at index 1 and
                            // a fixed value of 1.0f, and then setFromArray receives the picker's
                            // full array.
                            val hsv = HsvColor(hsvColor[0], hsvColor[1], 1.0f)
                            hsv.setFromArray(hsvColor)
                            listener?.onHsvChanged(hsv)
                        }
                    }
                    override fun onPowerChanged(aBoolean: Boolean, b2: Boolean) {}
                })
            }

            viewBinding.tempColorPicker.apply {
                setMode(2)
                setBrightness(100f)
                setColorPickerListener(object : com.torronex.app.ui.common.view.TempColorPicker.ColorPickerListener {
                    override fun onBrightnessChanged(temp: Float, brightness: Float, b: Boolean) {}
                    override fun onTemperatureChanged(temperature: Float, brightness: Float, b: Boolean) {
                        runSafely {
                            // Callbacks with b false are ignored here too, just as in the colour
                            // picker callback.
                            if (b.not()) {return@runSafely }
                            val tempColor = ColorPoint().apply {
                                // The temperature is paired with a fixed 100f, which matches
                                // setBrightness(100f) above. The callback's own brightness
                                // argument is not passed on.
                                setValues(temperature, 100f)
                            }
                            listener?.onTempChanged(tempColor)
                        }
                    }
                    override fun onPowerChanged(aBoolean: Boolean, b2: Boolean) {}
                })
            }

            viewBinding.btnClose.setOnSafeClickListener {
                runSafely {
                    dismiss()
                }
            }

            /** Toggle to color mode */
            viewBinding.topPanel.setOnClickListener {
                runSafely {
                    // The mode only changes when the other panel was active, so tapping the panel
                    // that is already selected skips the view update.
                    if (mode == 1) {
                        mode = 0
                        updateToggleViews()
                    }
                }
            }

            /** Toggle to temperature mode */
            viewBinding.bottomPanel.setOnClickListener {
                runSafely {
                    if (mode == 0) {
                        mode = 1
                        updateToggleViews()
                    }
                }
            }
        }
    }

    /**
     * Updates visibility of pickers and highlight panels based on selected mode.
     */
    private fun updateToggleViews() {
        runSafely {
            // Mode 0 shows the colour picker, and any other value shows the temperature picker.
            // INVISIBLE keeps each hidden picker's layout space, so the dialog's size does not
            // change when switching. The white background marks the active panel.
            if (mode == 0) {
                viewBinding.colorPicker.visibility = View.VISIBLE
                viewBinding.tempColorPicker.visibility = View.INVISIBLE
                viewBinding.topPanel.setBackgroundResource(R.drawable.bg_white_radius)
                viewBinding.bottomPanel.setBackgroundResource(R.drawable.bg_dark_corner)
            } else {
                viewBinding.colorPicker.visibility = View.INVISIBLE
                viewBinding.tempColorPicker.visibility = View.VISIBLE
                viewBinding.topPanel.setBackgroundResource(R.drawable.bg_dark_corner)
                viewBinding.bottomPanel.setBackgroundResource(R.drawable.bg_white_radius)
            }
        }
    }

    override fun setupListeners() {
        // No listeners to attach manually here
    }
}
