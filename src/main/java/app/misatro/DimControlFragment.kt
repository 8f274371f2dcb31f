/*
 * A bottom sheet that lets the user switch a zone on or off and set its dimming level. The
 * "ZONE_DATA" argument supplies the zone id that initialises the view model. After that, the view
 * model's device and zone LiveData drive the picker, the name label, and whether buttonLayout or
 * container is visible. An event-bus subscription toggles those same two views when a
 * ZoneDeviceRemovedEvent arrives for this zone. Picker changes made by the user go back through
 * dimPickerListener to the view model. binding is lateinit, so it can only be used after
 * createView has run.
 */
package app.misatro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.common.runSafely
import app.databinding.DimPickerBinding
import app.device.event.DeviceEvent
import app.ui.base2.BaseBottomSheetFragment
import com.torronex.app.ui.common.view.DimPicker
import com.torronex.lifi_home.R
import eventbus.EventBus2

class DimControlFragment : BaseBottomSheetFragment<ZoneControlDimViewModel>() {
    lateinit var binding: DimPickerBinding

    override fun getViewModelClass(): Class<ZoneControlDimViewModel> {
        return ZoneControlDimViewModel::class.java
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // The layout is inflated without attaching it to container, and its root is returned as
        // the sheet's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dim_control_zone, container, false)
        return binding.root
    }

    override fun observeData() {
    }

    override fun setupViews() {
        runSafely {
            binding.picker.setColorPickerListener(dimPickerListener)
        }
    }

    override fun initArguments() {
    }

    override fun setupUi() {
        runSafely {
            // If the id is missing or empty, viewModel.init is skipped, but the event subscription
            // below is still registered.
            val zoneId = arguments?.getString("ZONE_DATA")
            if (!zoneId.isNullOrEmpty()) {
                viewModel.init(zoneId)
            }
            EventBus2.observe<DeviceEvent>(viewLifecycleOwner, Observer { event ->
                if (event is DeviceEvent.ZoneDeviceRemovedEvent) {
                    runSafely {
                        if (zoneId == event.zone.id) {
                            // An online zone shows the picker container and hides buttonLayout,
                            // and an offline zone does the reverse, the same rule the device
                            // observer in setupListeners applies.
                            if (event.zone.isOnline) {
                                binding.buttonLayout.visibility = View.GONE
                                binding.container.visibility = View.VISIBLE
                            } else {
                                binding.buttonLayout.visibility = View.VISIBLE
                                binding.container.visibility = View.GONE
                            }
                        }
                    }
                }
            })
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        runSafely {
            // These LiveData observers are bound to viewLifecycleOwner, so they are removed when
            // the fragment's view is destroyed.
            viewModel.getDeviceLiveData().observe(viewLifecycleOwner, Observer { device ->
                if (device.isOnline) {
                    binding.buttonLayout.visibility = View.GONE
                    binding.container.visibility = View.VISIBLE
                } else {
                    binding.buttonLayout.visibility = View.VISIBLE
                    binding.container.visibility = View.GONE
                }
            })

            viewModel.getZoneLiveData().observe(viewLifecycleOwner, Observer { zone ->
                // show the zone address when the zone has no name
                if (zone?.name.isNullOrEmpty()) {
                    binding.valueText.text = zone?.zoneAddress?.toString()
                } else {
                    binding.valueText.text = zone?.name
                }
                binding.picker.setPowerOn(zone.isOnStatus)
                // Zone brightness is divided by 255 to give the picker a fraction from 0 to 1, so
                // 255 becomes 1.0 and 128 becomes about 0.502.
                binding.picker.setBrightness(zone.brightness / 255f)
            })
        }
    }

    /**
     * Only picker changes with fromUser true reach the view model; callbacks with fromUser false
     * send nothing.
     */
    val dimPickerListener = object : DimPicker.ColorPickerListener {
        override fun onPowerChanged(on: Boolean, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    viewModel.turnOnOffZone(on)
                }
            }
        }

        override fun onBrightnessChanged(brightness: Float, fromUser: Boolean) {
            runSafely {
                if (fromUser) {
                    // The brightness float is passed to changeBrightnessZone exactly as the picker
                    // reports it.
                    viewModel.changeBrightnessZone(brightness)
                }
            }
        }

    }

    companion object {
    }
}
