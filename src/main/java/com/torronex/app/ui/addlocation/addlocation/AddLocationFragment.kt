/*
 * Lets the user enter a location name, submits it to AddLocationViewModel, and reacts to the
 * result event that comes back. On submit, the add button switches to a loading state and stops
 * taking clicks. It returns to normal when onEvent receives either LocationSaved or
 * LocationSaveFailed, and only success navigates up. The lateinit binding is assigned in
 * createRootView and must exist before observeData, initViews or the button helpers touch it.
 */
package com.torronex.app.ui.addlocation.addlocation

import app.addlocation.AddLocationViewModel
import app.addlocation.LocationSaveFailed
import app.addlocation.LocationSaved
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.lifi_home.R
import app.common.runSafely
import app.common.showLongToast
import app.databinding.InputFormBinding2
import androidx.navigation.Navigation
import app.util2.setOnSafeClickListener

class AddLocationFragment : BaseFragment<AddLocationViewModel>(), EventListener2 {

    override fun getViewModelClass(): Class<AddLocationViewModel> =
        AddLocationViewModel::class.java

    private lateinit var binding: InputFormBinding2

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addlocation_addlocation, container, false)
        return binding.root
    }

    override fun loadData() {

    }

    /**
     * Both outcome events restore the button, so a failed save does not leave it stuck disabled.
     * Any other event type is ignored.
     */
    override fun onEvent(event: Any) {
        runSafely {
            if (event is LocationSaved) {
                // The string resource is a format pattern, and the event's location name fills its
                // placeholder.
                showLongToast(getString(R.string.add_location_successfully).format(event.locationName))
                restoreAddButton()
                // Only success leaves the form, so after a failure the user stays here to retry.
                Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment).navigateUp()
            } else if (event is LocationSaveFailed) {
                showLongToast(getString(R.string.add_location_failed).format(event.locationName))
                restoreAddButton()
            }
        }
    }

    /**
     * Undoes showAddButtonProgress by putting back the create label and re-enabling clicks.
     */
    private fun restoreAddButton() {
        runSafely {
            binding.btnAddLocation.hideProgress(getString(R.string.create_location))
            binding.btnAddLocation.isClickable = true
        }
    }

    private fun showAddButtonProgress() {
        runSafely {
            binding.btnAddLocation.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            // Blocks repeated taps while a save is in flight. Only restoreAddButton turns clicks
            // back on.
            binding.btnAddLocation.isClickable = false
        }
    }


    override fun observeData() {
        runSafely {
            binding.btnBack.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }

            binding.edtName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // The flag is true whenever the field holds any characters at all,
                    // whitespace-only text included.
                    viewModel.saving.value = !binding.edtName.text.isNullOrEmpty()
                }
            })

            binding.btnAddLocation.setOnSafeClickListener {
                hideKeyboard()
                // Trimming makes "   " count as empty, and "  Home " is submitted as "Home".
                val locationName = binding.edtName.text.toString().trim()
                if (locationName.isEmpty()) {
                    showLongToastRes(R.string.please_input_location_name)
                    return@setOnSafeClickListener
                }
                showAddButtonProgress()
                viewModel.addLocation(locationName)
            }
        }
    }

    override fun initArguments() {

    }

    override fun initViews() {
        runSafely {
            binding.lifecycleOwner = viewLifecycleOwner
            // Registers the button with the progress library and animates the label swaps done by
            // showProgress and hideProgress.
            bindProgressButton(binding.btnAddLocation)
            binding.btnAddLocation.attachTextChangeAnimator()

        }
    }
}
