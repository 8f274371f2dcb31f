/*
 * Shows a two-page pager of sharing lists switched only by a spinner, plus an add button that
 * either starts a QR scan or opens a QR info dialog, depending on the spinner index. A scan result
 * arrives in onActivityResult, is parsed as JSON into UserQR and handed to the view model's
 * createSharingUser. The view model answers through onEvent: Success refreshes the guest list and
 * opens a group chooser, and RetryState shows a toast. initViews must create both page fragments
 * before the pager adapter asks for them.
 */
package com.torronex.app.ui.valmetra.nav

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.app.ui.valmetra.AllHostSharingFragment
import com.torronex.bean.UserQR
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SpinnerPagerBinding
import app.role.RoleAdapter
import app.role.ValmeTra
import sharing.ChooseGroupForShareFragment
import sharing.ListUserForShareFragment
import sharing.QrInfoDialogFragment
import sharing.ShareOwnerInfo
import app.util2.setOnSafeClickListener

class ValmeTraFragment : BaseFragment<ValmeTraViewModel>(), EventListener2 {
    lateinit var binding: SpinnerPagerBinding

    var navController: NavController? = null

    var guestFragment: ListUserForShareFragment? = null
    var allHostSharingFragment: AllHostSharingFragment? = null

    /**
     * Starts the scan for this fragment and accepts only QR codes, so the result comes back to
     * onActivityResult here.
     */
    private fun showQrCodeDialog() = runSafely {
        com.google.zxing.integration.android.IntentIntegrator.forSupportFragment(this)
            .setDesiredBarcodeFormats(listOf("QR_CODE") as Collection<String?>)
            .initiateScan()
    }

    /**
     * The user is the one returned by a successful sharing request.
     */
    private fun showChooseGroupDialog(user: ShareOwnerInfo) = runSafely {
        val fragment = ChooseGroupForShareFragment()
        fragment.user = user
        fragment.show(childFragmentManager, "ChooseGroupForShareFragment")
    }

    private fun showQrInfoDialog() = runSafely {
        val dialog = QrInfoDialogFragment()
        dialog.show(childFragmentManager, "QRInfoDialog")
    }

    private fun setupSpinner() = runSafely {
        // Host is at index 0 and Guest at index 1; the add button reads this index to choose its
        // action.
        val adapter= RoleAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, arrayListOf(ValmeTra.Host, ValmeTra.Guest))
        binding.spinner.adapter = adapter
    }

    override fun getViewModelClass(): Class<ValmeTraViewModel> =
        ValmeTraViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate<SpinnerPagerBinding>(inflater, R.layout.fragment_share_role, container, false)
        // Binding observers follow the activity's lifecycle, not the fragment view's.
        binding.lifecycleOwner = requireActivity()
        return binding.root
    }

    override fun loadData() {

    }

    override fun observeData() = runSafely {
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = runSafely {
                // The spinner index is used directly as the page index, so selecting index 1 shows
                // allHostSharingFragment.
                binding.pager.setCurrentItem(position, true)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
        binding.btnAdd.setOnSafeClickListener {
            runSafely {
                when (binding.spinner.selectedItemPosition) {
                    // Index 0 starts a scan; any other index shows the QR info dialog.
                    0 -> showQrCodeDialog()
                    else -> showQrInfoDialog()
                }
            }
        }
    }

    override fun initArguments() = runSafely {
        // Looked up from the activity's main host container, not from this fragment's own view.
        navController = Navigation.findNavController(requireActivity(), R.id.main_activity_host_fragment)
    }

    override fun initViews() = runSafely {
        // Both pages are created here, before the adapter is set, because createFragment
        // dereferences them with !!.
        guestFragment = ListUserForShareFragment()
        allHostSharingFragment = AllHostSharingFragment()
        setupSpinner()
        binding.pager.adapter = RolePagerAdapter(this)
        // Pages change only through the spinner
        binding.pager.isUserInputEnabled = false
    }

    /**
     * Receives the states that the view model sends with sendEvent.
     */
    override fun onEvent(event: Any) = runSafely {
        when (event) {
            is ValmeTraState.Success -> {
                // Reloads the guest list before the group chooser opens for the new user.
                guestFragment?.onSetup()
                showChooseGroupDialog(event.sharingUser)
            }

            ValmeTraState.RetryState -> {
                showLongToast(getString(R.string.common_retry_message))
            }

            else -> {
                
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        runSafely {
            // Only the result code and intent are read here, not the request code.
            val result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(resultCode, data)
            if (result != null) {
                // The scanned text is expected to be the JSON form of UserQR.
                val userQR = JsonHelper.gson.fromJson(result.contents, UserQR::class.java)
                viewModel.createSharingUser(userQR)
            }
        }
    }

    /**
     * Has two fixed pages and returns the fragment's existing page instances instead of building
     * new ones. Position 1 gives allHostSharingFragment, and every other position gives
     * guestFragment.
     */
    inner class RolePagerAdapter(
        fragment: Fragment
    ): FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 1) {
                allHostSharingFragment!!
            } else {
                guestFragment!!
            }
        }

    }
}
