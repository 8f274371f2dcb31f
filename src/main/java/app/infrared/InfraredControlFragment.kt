/*
 * Shows a bottom sheet that switches between an air-conditioner page and an RGB remote page for
 * one device. setupUi reads the device id from the DeviceData argument, asks the view model to
 * load that device and gives both child pages the same argument. It then links a spinner to a
 * ViewPager2 with swiping turned off, so only the spinner changes pages. The settings control
 * opens SettingFragment with the id of whatever device the view model holds at the moment of the
 * click.
 */
package app.infrared

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.aircondition.AirConditionFragment
import app.common.runSafely
import app.databinding.PagerLayoutBinding
import app.ixrotor.RgbRemoteFragment
import app.ui.base2.BaseBottomSheetFragment
import app.util2.setOnSafeClickListener
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.lifi_home.R
import ui.spinner.InfraredControlAdapter

class InfraredControlFragment : BaseBottomSheetFragment<InfraredControlViewModel>() {

    companion object
    
    var deviceId: String? = null


    lateinit var binding: PagerLayoutBinding
    var secondFragment: RgbRemoteFragment? = null
    var firstFragment: AirConditionFragment? = null
    lateinit var adapter: InfraredControlAdapter


    override fun getViewModelClass(): Class<InfraredControlViewModel> =
        InfraredControlViewModel::class.java

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_infrared_control,
            container,
            false
        )
        return binding.root
    }

    override fun initArguments() {

    }

    override fun setupViews() {
        runSafely {
            // Settings click → open SettingFragment
            binding.layoutInformation.setOnSafeClickListener {
                runSafely {
                    val settingFg = SettingFragment()

                   settingFg.apply {
                        // The device loads asynchronously, so this id stays null until loadDevice
                        // has finished on the IO dispatcher.
                        arguments = bundleOf("DEVICE_DATA" to this@InfraredControlFragment.viewModel.device?.id  )
                    }

                    settingFg.show(parentFragmentManager, "FenviRenSetting")

                }
            }
        }
    }

    override fun setupUi() {
        runSafely {
            deviceId = arguments?.getString("DeviceData")
            // A null or empty id skips loading, but the child pages still receive it as their
            // argument.
            if (!deviceId.isNullOrEmpty()) {
                viewModel.loadDevice(deviceId!!)
            }

            // Both pages must exist before the pager adapter is attached, because createFragment
            // dereferences them with !!.
            secondFragment = RgbRemoteFragment().apply {
                arguments = bundleOf("DeviceData" to deviceId)
            }
            firstFragment = AirConditionFragment().apply {
                arguments = bundleOf("DeviceData" to deviceId)
            }

            setupSpinner()
            binding.viewPager.adapter = ControlPagerAdapter(this)
            binding.viewPager.isUserInputEnabled = false
        }
    }

    private fun setupSpinner() {
        runSafely {
            // Order matters here. Spinner position 0 is AIR_CONDITION and position 1 is
            // REMOTE_RGB, which match the pager positions that createFragment maps to the
            // air-conditioner and RGB pages.
            val items = arrayListOf(
                InfraredDeviceType.AIR_CONDITION,
                InfraredDeviceType.REMOTE_RGB
            )
            adapter = InfraredControlAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, items)
            binding.spinner.adapter = adapter
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    runSafely {
                        // The spinner and the pager use the same positions, so the selected index
                        // serves directly as the page index.
                        binding.viewPager.setCurrentItem(position, true)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        }
    }

    override fun observeData() {
    }

    inner class ControlPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 2
        /**
         * Position 1 gives the RGB remote page. Any other position, which in practice is 0, gives
         * the air-conditioner page.
         */
        override fun createFragment(position: Int): Fragment =
            if (position == 1) secondFragment!! else firstFragment!!
    }


}
