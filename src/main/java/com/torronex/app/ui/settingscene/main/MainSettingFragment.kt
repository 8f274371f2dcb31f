/*
 * Shows the main settings screen: it inflates a data-bound layout, fills its labels from the view
 * model, loads a round avatar image, and sends each row tap either to a navigation action or to an
 * update-list dialog. createRootView assigns binding, which initViews and observeData then use, so
 * it must run first. initArguments looks up the activity's navigation controller and stores it in
 * controller. Every navigating row handler reads controller, so it must be set before any row is
 * tapped. Click wiring, controller lookup and dialog display each run inside runSafely.
 */
package com.torronex.app.ui.settingscene.main

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.common.runSafely
import app.databinding.InfoPanelBinding2
import app.ui.base2.BaseFragment
import app.update.UpdateListFragment
import mainsettings.MainSettingViewModel
import com.torronex.lifi_home.R
import com.squareup.picasso.Picasso
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.makeramen.roundedimageview.RoundedTransformationBuilder as RoundedCornerTransformBuilder

class MainSettingFragment : BaseFragment<MainSettingViewModel>() {


    /**
     * Set in createRootView; read by every other method here that touches the views.
     */
    private lateinit var binding: InfoPanelBinding2;

    /**
     * Assigned only in initArguments, from the activity's main host fragment; read by every row
     * handler except the update one.
     */
    private lateinit var controller: NavController;

    override fun getViewModelClass(): Class<MainSettingViewModel> {
        return MainSettingViewModel::class.java;
    }

    override fun createRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        // attachToRoot is false, so the inflater returns the root without adding it to container;
        // the caller attaches it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settingscene_main,
            container,
            false
        );

        return binding.root;

    }

    override fun loadData() {

    }

    override fun observeData() {
        runSafely {
            bindClickListeners()
        }


    }

    /**
     * Sets the click handlers of the settings rows.
     */
    private fun bindClickListeners() {

        // Each row maps to one handler; only rowLayout8 opens a dialog, and the other eight rows
        // navigate through controller.
        binding.rowLayout9.setOnClickListener { view -> onUserSettingClick(view) }

        binding.rowLayout8.setOnClickListener { view -> onUpdateClick(view) }
        binding.rowLayout6.setOnClickListener { view -> onNotificationClick(view) }
        binding.rowLayout3.setOnClickListener { view -> onGetHelpClick(view) }
        binding.rowLayout7.setOnClickListener { view -> onResourceClick(view) }

        binding.rowLayout5.setOnClickListener { view ->
            onNewsClick(view)

        }

        binding.rowLayout1.setOnClickListener { view -> onAdvancedClick(view) }
        binding.rowLayout4.setOnClickListener { view -> onLegalClick(view) }
        binding.rowLayout2.setOnClickListener { view -> onDiscoveryClick(view) }

    }

    /**
     * Like the other row handlers, the view argument is not read; only the fixed action id decides
     * the destination.
     */
    private fun onUserSettingClick(view: View) {
        controller.navigate(R.id.actionHomeToUserSettingFragment)
    }

    private fun onUpdateClick(view: View) {
        showUpdateList()
    }

    private fun onNotificationClick(view: View) {
        controller.navigate(R.id.actionHomeToNotificationNavFragment);
    }

    private fun onGetHelpClick(view: View) {
        controller.navigate(R.id.actionHomeToGetHelpFragment);
    }

    private fun onResourceClick(view: View) {
        controller.navigate(R.id.actionHomeToResourceFragment);
    }

    private fun onNewsClick(view: View) {
        controller.navigate(R.id.actionHomeToNewsFragment);
    }

    private fun onAdvancedClick(view: View) {
        controller.navigate(R.id.actionHomeToAdvancedFragment);    }

    private fun onLegalClick(view: View) {
        controller.navigate(R.id.actionHomeToLegalFragment);
    }

    private fun onDiscoveryClick(view: View) {
        controller.navigate(R.id.actionHomeToDiscoveryFragment);
    }

    private fun showUpdateList() {
        openUpdateListDialog()
    }

    /**
     * The dialog is shown through parentFragmentManager under a fixed tag, so it belongs to the
     * host's manager rather than to this fragment's child manager.
     */
    private fun openUpdateListDialog() {
        runSafely {
            val dialog = UpdateListFragment()
            dialog.show(parentFragmentManager, "UpdateListFragment")
        }
    }

    /**
     * Looks up the NavController of main_activity_host_fragment inside the activity rather than
     * this fragment's own, so every action id resolves against that host's graph.
     */
    override fun initArguments() {
        runSafely {
            controller =
                Navigation.findNavController(
                    requireActivity(),
                    R.id.main_activity_host_fragment
                )
        }

    }

    override fun initViews() {
        binding.fourthLabel = viewModel.fourthLabel;
        binding.firstLabel = viewModel.firstLabel;
        binding.footerText.text = "3.7.4"

        binding.secondLabel = viewModel.secondLabel;
        binding.thirdLabel = viewModel.thirdLabel;

        // Ties the binding to the view's lifecycle rather than the fragment's, so any
        // lifecycle-aware values in the layout stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Null when either user or avatarUrl is null; the check below sends both null and empty
        // values to the anonymous drawable.
        val avatarUrl = viewModel.user?.avatarUrl

        // One transform is shared by both branches: an oval crop with a white border of width 5.
        val transformation =
            RoundedCornerTransformBuilder()
                .borderColor(Color.WHITE)
                .borderWidth(5f)
                .cornerRadius(10f)
                .oval(true)
                .build()

        // Both branches resize to 256 by 256 before the transform, so the oval is cut from a
        // square image.
        if (!avatarUrl.isNullOrEmpty()) {
            Picasso.get()
                .load(avatarUrl)
                .resize(256, 256)
                .transform(transformation)
                .into(binding.firstIcon)
        } else {
            // The placeholder is the same drawable, so no different image flashes while the
            // resource loads.
            Picasso.get()
                .load(R.drawable.ic_anonymous)
                .placeholder(R.drawable.ic_anonymous)
                .resize(256, 256)
                .transform(transformation)
                .into(binding.firstIcon)
        }


    }


}
