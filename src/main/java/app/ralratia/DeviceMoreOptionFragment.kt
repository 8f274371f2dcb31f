/*
 * A bottom sheet with two buttons for a device. Device info opens SettingFragment, and device
 * manage opens FenviRenListFragment. Each target gets the same DEVICE_DATA string this sheet
 * received, and this sheet then dismisses itself. The string is read from the arguments in
 * setupUi, and the click handlers read it later from deviceData.
 */
package app.ralratia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.databinding.TwoButtonBinding
import app.devicelist.FenviRenListFragment
import app.ui.base2.BaseBottomSheetFragment
import app.util2.setOnSafeClickListener
import com.torronex.app.ui.fenviren.setting.SettingFragment
import com.torronex.lifi_home.R

class  DeviceMoreOptionFragment : BaseBottomSheetFragment<DeviceMoreOptionViewModel>() {

    /**
     * Gives the base sheet the view model class to use for this screen.
     */
    override fun getViewModelClass(): Class<DeviceMoreOptionViewModel> {
        return DeviceMoreOptionViewModel::class.java
    }

    companion object {

    }

    /**
     * Null when there are no arguments, and empty when the arguments lack the key.
     */
    var deviceData: String? = null
        private set
    lateinit var binding: TwoButtonBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_device_more_option,
            container, false
        )
        return binding.root
    }

    override fun observeData() {

    }

    /**
     * The new sheet is shown on parentFragmentManager rather than on this fragment's child
     * manager, so it stays up after this sheet is dismissed.
     */
    override fun setupViews() {
        runSafely {
            binding.btnDeviceInfo.setOnSafeClickListener {
                runSafely {
                    val devicePartOptionFragment = SettingFragment()
                    devicePartOptionFragment.arguments = bundleOf("DEVICE_DATA" to deviceData)
                    devicePartOptionFragment.show(
                        parentFragmentManager,
                        "FenviRenSetting"
                    )
                    dismiss()
                }
            }
            binding.btnDeviceManage.setOnSafeClickListener {
                runSafely {
                    val devicePartOptionFragment = FenviRenListFragment()
                    devicePartOptionFragment.arguments = bundleOf("DEVICE_DATA" to deviceData)
                    devicePartOptionFragment.show(
                        parentFragmentManager,
                        "DeviceListContainerFragment"
                    )
                    dismiss()
                }
            }
        }
    }

    override fun initArguments() {
        runSafely {

        }
    }

    /**
     * The buttons send whatever value is stored here, so it must be read before either button is
     * tapped.
     */
    override fun setupUi() {
        deviceData = arguments?.getString("DEVICE_DATA", "")
    }
}
