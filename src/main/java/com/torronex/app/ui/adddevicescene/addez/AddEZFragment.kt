/*
 * Runs a three-step add-device wizard inside one child container: step 0 shows
 * EzShowGuideFragment, step 1 StepFragmentTwo and step 2 AddDeviceFragment. The Next and Prev
 * buttons move stepIndex by one. Each move swaps the hosted fragment with a slide animation and
 * shows or hides the buttons to fit the new step. Before going forward, Next checks values on the
 * activity-scoped FilterItemState: enabled at step 0, and label at step 1, where label and name
 * are also saved to PrefsCache. Separately, each resume asks for location permissions and checks
 * GPS. skipNextResumeCheck suppresses only the resume that directly follows a permission prompt.
 */
package com.torronex.app.ui.adddevicescene.addez

import app.adddevice2.AddDeviceFragment
import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import com.torronex.bean.SSIDInfo
import com.torronex.lifi_home.R
import app.common.PrefsCache
import app.common.isLocationEnabled
import app.common.runSafely
import app.common.showLongToast
import androidx.activity.result.contract.ActivityResultContracts
import app.databinding.ImageButtonBarBinding
import dialog.RequireGpsDialog
import dialog.RequirePermissionDialog
import app.dalrarex.EzShowGuideFragment
import filter.state.FilterItemState
import stepfragment.StepFragmentTwo
import app.util2.DialogMetricsUtils
import app.util2.setOnSafeClickListener

class AddEZFragment : BaseFragment<FilterItemState>() {
    lateinit var binding: ImageButtonBarBinding

    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),::onPermissionResult)
    /**
     * Set when a permission result arrives, so the resume that follows the prompt does not
     * start the checks again.
     */
    private var skipNextResumeCheck = false
    /**
     * Current wizard step, from 0 to 2. Only the Next and Prev handlers change it, and always
     * after calling showStepTransition with the old value as "from".
     */
    private var stepIndex = 0
    /**
     * Picks the fragment for the target step from the (from, to) pair. Moves to a higher step
     * slide in from the right; moves to a lower step slide in from the left. For example, (1, 0)
     * builds a new EzShowGuideFragment with slide_in_left. Pairs not listed, such as (1, 1), do
     * nothing. Each call creates a fresh fragment instance rather than reusing the one shown
     * before.
     */
    private fun showStepTransition(from: Int, to: Int) = runSafely {
        when (from) {
            0 -> when (to) {
                1 -> replaceHostFragmentAnimated(
                    StepFragmentTwo(),
                    R.animator.slide_in_right, R.animator.slide_out_left,
                    R.animator.slide_in_left, R.animator.slide_out_right
                )
                2 -> replaceHostFragmentAnimated(
                    AddDeviceFragment(),
                    R.animator.slide_in_right, R.animator.slide_out_left,
                    R.animator.slide_in_left, R.animator.slide_out_right
                )
            }
            1 -> when (to) {
                0 -> replaceHostFragmentAnimated(
                    EzShowGuideFragment(),
                    R.animator.slide_in_left, R.animator.slide_out_right,
                    R.animator.slide_in_right, R.animator.slide_out_left
                )
                2 -> replaceHostFragmentAnimated(
                    AddDeviceFragment(),
                    R.animator.slide_in_right, R.animator.slide_out_left,
                    R.animator.slide_in_left, R.animator.slide_out_right
                )
            }
            2 -> when (to) {
                0 -> replaceHostFragmentAnimated(
                    EzShowGuideFragment(),
                    R.animator.slide_in_left, R.animator.slide_out_right,
                    R.animator.slide_in_right, R.animator.slide_out_left
                )
                1 -> replaceHostFragmentAnimated(
                    StepFragmentTwo(),
                    R.animator.slide_in_left, R.animator.slide_out_right,
                    R.animator.slide_in_right, R.animator.slide_out_left
                )
            }
        }
    }

    /**
     * Replaces the hosted fragment without animation. It is used only for the first guide page in
     * initViews.
     */
    private fun replaceHostFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_adddevicescene_addez_host_fragment, fragment)
        // The replacement is kept off the back stack, so moving between steps depends only on
        // stepIndex and the two buttons.
        transaction.disallowAddToBackStack()
        transaction.commit()
    }

    /**
     * The four animator ids are handed to setCustomAnimations in the order enter, exit, popEnter,
     * popExit.
     */
    private fun replaceHostFragmentAnimated(
        fragment: Fragment,
        enter: Int, exit: Int, popEnter: Int, popExit: Int
    ) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(enter, exit, popEnter, popExit)
        transaction.replace(R.id.fragment_adddevicescene_addez_host_fragment, fragment)
        transaction.disallowAddToBackStack()
        transaction.commit()
    }

    //  the permission/GPS flow
    private fun onPermissionResult(result: Map<String, Boolean>) {
        // Any refused permission leads to the permission dialog. If all are granted, GPS is
        // checked instead. An empty map counts as granted.
        val denied = result.values.any { !it }
        // Set before any dialog is shown, so the resume that follows the system prompt returns
        // early instead of asking again.
        skipNextResumeCheck = true
        if (denied) showLocationPermissionDialog() else ensureGpsEnabled()
    }

    private fun showGpsDialog() = runSafely {
        RequireGpsDialog().show(childFragmentManager, "RequireGPSDialog")
    }

    private fun showLocationPermissionDialog() = runSafely {
        RequirePermissionDialog().show(childFragmentManager, "RequireLocationPermissionDialog")
    }

    private fun ensureGpsEnabled() = runSafely {
        // Shows the GPS dialog only while location is off; otherwise does nothing.
        if (!isLocationEnabled()) showGpsDialog()
    }

    private fun requestLocationPermissions() {
        // When the fragment is detached, it returns without asking or checking.
        val act = activity ?: return
        val perms =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            }
        // Launches the prompt only for permissions not yet held; the answer arrives in
        // onPermissionResult. When both are already granted, it goes straight to the GPS check.
        if (!DialogMetricsUtils.hasPermissions(act, *perms)) permissionLauncher.launch(perms)
        else ensureGpsEnabled()
    }

    override fun onResume() {
        super.onResume()
        // Runs on resume, so the permission and GPS checks repeat after returning from settings;
        // the resume right after the prompt is skipped, as its result was already handled.
        if (skipNextResumeCheck) {
            // Cleared at once, so only the single resume after the prompt is skipped and later
            // resumes check again.
            skipNextResumeCheck = false
            return
        }
        requestLocationPermissions()
    }

    override fun initArguments() {}

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates the layout that holds the host container and both step buttons. The binding
        // must exist before initViews or observeData touch it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_adddevicescene_addez, container,
            false
        )
        return binding.root
    }

    override fun initViews() {
        // Scoped to the activity, so this fragment shares one FilterItemState instance with
        // anything else asking the same activity's provider for that class.
        viewModel = ViewModelProvider(requireActivity())[getViewModelClass()]
        // Starts at step 0, so Next is shown and Prev hidden to match stepIndex 0.
        replaceHostFragment(EzShowGuideFragment())
        binding.fragmentAdddevicesceneAddezNextStep.visibility = View.VISIBLE
        binding.fragmentAdddevicesceneAddezPrevStep.visibility = View.INVISIBLE
    }

    override fun observeData() = runSafely {
        binding.fragmentAdddevicesceneAddezNextStep.setOnSafeClickListener {
            runSafely {
                // At step 0, the wizard does not advance until viewModel.enabled is true; instead
                // a toast asks for confirmation.
                if (stepIndex == 0 && !viewModel.enabled) {
                    showLongToast(getString(R.string.require_confirm_device_in_mode))
                    return@runSafely
                }
                if (stepIndex == 1) {
                    // At step 1, an empty or null label stops the move. Otherwise label is stored
                    // as the SSID and name as the password before the wizard moves to step 2.
                    if (viewModel.label.isNullOrEmpty()) {
                        showLongToast(getString(R.string.there_is_no_wifi))
                        return@runSafely
                    } else {
                        val ssidInfo = SSIDInfo()
                        ssidInfo.ssid = viewModel.label
                        ssidInfo.password = viewModel.name
                        PrefsCache.getInstance().saveSsidInfo(ssidInfo)
                    }
                }
                // At the last step Next does nothing; the button is also hidden there.
                if (stepIndex == 2) return@runSafely
                // The transition uses the old index before the increment. For example, at step 1
                // this calls showStepTransition(1, 2) to show AddDeviceFragment, stepIndex becomes
                // 2, Next is hidden and Prev stays shown.
                showStepTransition(stepIndex, stepIndex + 1)
                stepIndex++
                when (stepIndex) {
                    0 -> {
                        binding.fragmentAdddevicesceneAddezNextStep.visibility = View.VISIBLE
                        binding.fragmentAdddevicesceneAddezPrevStep.visibility = View.INVISIBLE
                    }
                    1 -> {
                        binding.fragmentAdddevicesceneAddezNextStep.visibility = View.VISIBLE
                        binding.fragmentAdddevicesceneAddezPrevStep.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.fragmentAdddevicesceneAddezNextStep.visibility = View.INVISIBLE
                        binding.fragmentAdddevicesceneAddezPrevStep.visibility = View.VISIBLE
                    }
                }
            }
        }

        binding.fragmentAdddevicesceneAddezPrevStep.setOnSafeClickListener {
            runSafely {
                // Going back needs no checks and stops only at step 0. For example, from step 2 it
                // calls showStepTransition(2, 1), which slides StepFragmentTwo in from the left,
                // and both buttons become visible.
                if (stepIndex == 0) return@runSafely
                showStepTransition(stepIndex, stepIndex - 1)
                stepIndex--
                when (stepIndex) {
                    0 -> {
                        binding.fragmentAdddevicesceneAddezNextStep.visibility = View.VISIBLE
                        binding.fragmentAdddevicesceneAddezPrevStep.visibility = View.INVISIBLE
                    }
                    1 -> {
                        binding.fragmentAdddevicesceneAddezNextStep.visibility = View.VISIBLE
                        binding.fragmentAdddevicesceneAddezPrevStep.visibility = View.VISIBLE
                    }
                    2 -> {
                        binding.fragmentAdddevicesceneAddezNextStep.visibility = View.INVISIBLE
                        binding.fragmentAdddevicesceneAddezPrevStep.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun loadData() {}
    /**
     * This class is what initViews passes to the activity's ViewModelProvider.
     */
    override fun getViewModelClass(): Class<FilterItemState> = FilterItemState::class.java
}
