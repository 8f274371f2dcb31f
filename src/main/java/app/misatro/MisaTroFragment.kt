/*
 * Hosts a color picker that controls a zone. Zone updates from the parent fragment's
 * ZoneControlViewModel drive the picker's power and brightness. Picker changes made by the user go
 * back through that same view model. The listener reaches the view model with ?., so events that
 * arrive while the lookup has not succeeded do nothing.
 */
package app.misatro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.runSafely
import app.databinding.ColorPickerBinding3 as FragmentControlMisaTroBinding
import app.ui.base2.BaseFragment
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.lifi_home.R

class MisaTroFragment : BaseFragment<MisaTroViewModel>() {

    private lateinit var binding: FragmentControlMisaTroBinding
    /**
     * Scoped to the parent fragment, so this child shares zone state with its parent; it stays
     * null until the lookup in onRootCreated succeeds.
     */
    var zoneControlViewModel: ZoneControlViewModel? = null

    override fun getViewModelClass(): Class<MisaTroViewModel> {
        return MisaTroViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_control_color_zone,
            parent,
            false
        )
        return binding.root
    }

    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            binding.colorPicker.setColorPickerListener(colorPickerListener)
        }

    }

    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            // Defaults shown until the first zone value arrives: powered on, at full brightness
            // (1f).
            binding.colorPicker.isPowerOn = true

            binding.colorPicker.setBrightness(1f)
        }


    }

    override fun onRootCreated() {
        super.onRootCreated()

        runSafely {
            zoneControlViewModel = ViewModelProvider(requireParentFragment()).get(ZoneControlViewModel::class.java)
            // Observing with viewLifecycleOwner ties the subscription to this view's lifetime.
            // Brightness is scaled from 0–255 to 0–1; e.g. 128 becomes about 0.502.
            zoneControlViewModel?.zoneLiveData?.observe(viewLifecycleOwner){ zone ->
                binding.colorPicker.isPowerOn = zone.isOnStatus
                binding.colorPicker.setBrightness(zone.brightness / 255f)
            }
        }
    }

    val colorPickerListener = object : ColorPicker.ColorPickerListener {

        override fun onColorChanged(hsv: FloatArray, fromUser: Boolean) {
            // Checking fromUser keeps changes the user did not make from being sent as color
            // commands.
            if (fromUser) {
                zoneControlViewModel?.changeHSVColor(hsv)
            }
        }

        override fun onColorSelected(hsv: FloatArray, fromUser: Boolean) = runSafely {
            if (fromUser) {
                zoneControlViewModel?.changeHSVColor(hsv)
            }
        }

        // Power toggles are forwarded as on/off commands, again only when the user made them.
        override fun onPowerChanged(state: Boolean, fromUser: Boolean) = runSafely {
            if (fromUser) {
                zoneControlViewModel?.turnOnOffDevice(state)
            }
        }
    }
}
