/*
 * A colour-temperature control that is embedded in a parent fragment. It reads and writes through
 * the parent's ZoneControlViewModel rather than through its own TemperatureControlViewModel. The
 * zone LiveData sets the picker's power state and brightness. User picker callbacks either toggle
 * power through turnOnOffDevice or pack temperature and brightness into a ColorPoint for
 * changeKTemp.
 */
package app.misatro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.common.runSafely
import app.databinding.ColorPickerBinding5 as FragmentControlTemperatureMisaTroBinding
import app.ui.base2.BaseFragment
import com.torronex.app.ui.common.view.TempColorPicker
import com.torronex.lifi_home.R
import color.ColorPoint

class TemperatureControlFragment : BaseFragment<TemperatureControlViewModel>() {
    private lateinit var binding: FragmentControlTemperatureMisaTroBinding
    /**
     * This stays null until onRootCreated assigns it, and while it is null the safe calls in the
     * picker listener do nothing.
     */
    var zoneViewModel: ZoneControlViewModel? = null

    override fun getViewModelClass(): Class<TemperatureControlViewModel> {
        return TemperatureControlViewModel::class.java
    }

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_control_temperature_color_zone,
            container,
            false
        )
        return binding.root

    }


    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            // Both the temperature and brightness callbacks receive the pair (t, brightness) and
            // send the same kind of ColorPoint to changeKTemp, so either change pushes both values
            // together.
            binding.picker.setColorPickerListener(object : TempColorPicker.ColorPickerListener {
                override fun onPowerChanged(on: Boolean, fromUser: Boolean) {
                    if (fromUser) {
                        zoneViewModel?.turnOnOffDevice(on)
                    }
                }

                override fun onTemperatureChanged(
                    t: Float,
                    brightness: Float,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        // A new ColorPoint is built for each callback and set with t first, then
                        // brightness.
                        val colorPoint = ColorPoint()
                        colorPoint.set(t, brightness)
                        zoneViewModel?.changeKTemp(colorPoint)
                    }
                }

                override fun onBrightnessChanged(
                    t: Float,
                    brightness: Float,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        val colorPoint = ColorPoint()
                        colorPoint.set(t, brightness)
                        zoneViewModel?.changeKTemp(colorPoint)
                    }
                }
            })
        }
    }

    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            binding.picker.setPowerOn(true)
            // The picker starts at 100 on its percentage scale, which is full brightness, until
            // the zone observer supplies the real value.
            binding.picker.setBrightness(100f)
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Scoping to the parent fragment returns the same ZoneControlViewModel instance the
            // parent gets. requireParentFragment throws IllegalStateException if this fragment has
            // no parent fragment.
            zoneViewModel =
                ViewModelProvider(requireParentFragment()).get(ZoneControlViewModel::class.java)
            zoneViewModel?.zoneLiveData?.observe(viewLifecycleOwner, Observer {
                binding.picker.setPowerOn(it.isOnStatus)
                // zone brightness is 0..255, the picker takes a percentage
                binding.picker.setBrightness(it.brightness / 2.55f)
            })
        }
    }
}
