/*
 * Shows a colour picker for a guest's shared group and connects it both ways to ColorViewModel. On
 * root creation it takes the sharing info from the grandparent fragment's
 * AllGroupForControlViewModel and hands it to loadScene. It then binds each LiveData to the
 * matching picker setter. User input comes back through colorPickerListener, which is registered
 * in observeData and calls updateHsv or turnOnOffDevice.
 */
package app.valmetra.color

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.runSafely
import app.databinding.ColorPickerBinding7
import app.ui.base2.BaseFragment
import com.torronex.app.ui.common.view.ColorPicker
import com.torronex.lifi_home.R
import sharing.AllGroupForControlViewModel

class ShareUserColorFragment : BaseFragment<ColorViewModel>() {
    private lateinit var binding: ColorPickerBinding7;

    override fun getViewModelClass(): Class<ColorViewModel> {
        return ColorViewModel::class.java;
    }

    override fun createRootView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_fenviren_color_share_user, parent,
            false
        );
        return binding.root;
    }

    override fun initArguments() {

    }

    override fun initViews() {

    }

    override fun onRootCreated() {
        super.onRootCreated();
        runSafely {
            // This fragment must be nested two levels deep, because requireParentFragment throws
            // IllegalStateException when there is no parent. Scoping to the grandparent returns
            // the same AllGroupForControlViewModel instance the grandparent uses.
            val guestFragment = requireParentFragment().requireParentFragment();
            val x = ViewModelProvider(guestFragment).get(AllGroupForControlViewModel::class.java);
            viewModel.loadScene(x.sharingGroupsInfoGuest)
        }
        // These observers are added after loadScene has set powerLiveData and valueLiveData, so
        // LiveData delivers those latest values as soon as the view lifecycle is started.
        runSafely {

            viewModel.powerLiveData.observe(viewLifecycleOwner, {
                // Every setter is followed by invalidate so the picker redraws with the new value.
                binding.colorPicker.setPowerOnColorPicker(it);
                binding.colorPicker.invalidate();
            });

            viewModel.hueLiveData.observe(viewLifecycleOwner, {
                binding.colorPicker.setH(it)
                binding.colorPicker.invalidate();
            });

            viewModel.saturationLiveData.observe(viewLifecycleOwner, {
                binding.colorPicker.setS(it)
                binding.colorPicker.invalidate();
            });

            viewModel.valueLiveData.observe(viewLifecycleOwner, {
                binding.colorPicker.setV(it)
                binding.colorPicker.invalidate();
            });
        }
    }

    override fun observeData() {
        runSafely {
            // The listener touches the picker through binding, a lateinit set in createRootView,
            // so binding must already be initialised here.
            binding.colorPicker.setColorPickerListener(colorPickerListener);
        }
    }

    val colorPickerListener: ColorPicker.ColorPickerListener =
        object : ColorPicker.ColorPickerListener {//调光调色控制色盘回调

            // Calls with changed false are ignored. Both colour callbacks trigger a DataManager
            // write for each flagged change.
            override fun onColorChanged(hsv: FloatArray, changed: Boolean) {
                if (changed)
                    viewModel.updateHsv(hsv);
            }

            override fun onColorSelected(hsv: FloatArray, changed: Boolean) {
                runSafely {
                    if (changed) {
                        viewModel.updateHsv(hsv);
                    }
                }
            }

            // turnOnOffDevice does not post powerLiveData, so the picker keeps its own power state
            // after a toggle.
            override fun onPowerChanged(power: Boolean, changed: Boolean) {
                runSafely {
                    if (changed) {
                        viewModel.turnOnOffDevice(power);
                    }
                }
            }
        };

    override fun loadData() {

    }

}
