/*
 * Shows one air conditioner's temperature and power state and forwards button taps to
 * AirConditionControlViewModel. Device JSON from the "DeviceData" argument goes to viewModel.init.
 * The view model's selectedDevice LiveData then drives the temperature text, on/off label and
 * button color. The settings button serializes the current device with Gson into a dialog
 * fragment's arguments. Disconnection events arriving through onEvent show a toast, and every
 * handler runs inside runSafely.
 */
package app.aircondition

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.aircondition.control.AirConditionControlSettingFragment
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.AbstractProgressCardBinding
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import app.util2.setOnSafeClickListener
import com.torronex.lifi_home.R

@Suppress("unused")
@SuppressLint("UseSwitchCompatOrMaterialCode")
class AirConditionFragment : BaseFragment<AirConditionControlViewModel>(),
  EventListener2 {

  companion object {}

  override fun getViewModelClass(): Class<AirConditionControlViewModel> {
    return AirConditionControlViewModel::class.java
  }

  /**
   * Assigned in createRootView; because it is lateinit, reading it before then throws.
   */
  lateinit var binding: AbstractProgressCardBinding
  override fun createRootView(inflater: LayoutInflater, group: ViewGroup?): View {
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_air_condition_control, group, false
    )
    return binding.root
  }

  override fun loadData() {
  }

  /**
   * Only wires click listeners; screen updates come from the selectedDevice observer in
   * onRootCreated.
   */
  override fun observeData() {
    runSafely {
      binding.btnIncrease.setOnSafeClickListener { runSafely { viewModel.increaseTemperature() } }
      binding.btnDecrease.setOnSafeClickListener { runSafely { viewModel.decreaseTemperature() } }
      binding.btnOnOff.setOnSafeClickListener { runSafely { viewModel.toggleOnOff() } }
      binding.btnControlSetting.setOnSafeClickListener {
        runSafely {
          AirConditionControlSettingFragment().apply {
            // The qualified this reaches the outer fragment's viewModel, since inside apply plain
            // this is the settings fragment.
            arguments = bundleOf("DEVICE_DATA" to JsonHelper.gson.toJson(this@AirConditionFragment.viewModel.selectedDevice.value))
          }.show(childFragmentManager, "FenviRenSetting")
        }
      }
    }
  }

  override fun initArguments() {
    runSafely {
      // A null or empty argument skips init, so the view model is not initialized from here.
      arguments?.getString("DeviceData").also {
        if (!it.isNullOrEmpty()) {
          viewModel.init(it)
        }
      }
    }
  }

  override fun initViews() {

  }

  override fun onRootCreated() {
    super.onRootCreated()
    runSafely {
      // Tied to viewLifecycleOwner so updates stop once the view is destroyed.
      viewModel.selectedDevice.observe(viewLifecycleOwner) { deviceData ->
        val aircondition = deviceData.airConditionData
        binding.tvTemperature.text = "${aircondition.degrees}"
        // Any nonzero power counts as on; for example, power 1 shows is_on with a red button,
        // while 0 shows is_off with a green one.
        if (aircondition.power != 0) {
          binding.tvStatus.setText(R.string.is_on)
          binding.btnOnOff.setBackgroundResource(R.drawable.default_background_rounded_rect_red)
        } else {
          binding.tvStatus.setText(R.string.is_off)
          binding.btnOnOff.setBackgroundResource(R.drawable.default_background_rounded_rect_green)
        }
      }
    }

  }

  @SuppressLint("UseCompatLoadingForDrawables")
  override fun onEvent(event: Any) {
    runSafely {
      // Only Disconnected is handled; any other event is ignored.
      when (event) {
        ConnectionState.Disconnected -> {
          showLongToast(getString(R.string.device_lost_connection))
        }
      }
    }
  }
}
