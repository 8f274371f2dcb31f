package com.torronex.app.ui.groupscene.dance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.common.runSafely
import app.databinding.PlayerScreenBaseBinding
import app.groupscene.nav.NavViewModel
import app.ui.base2.BaseFragment
import app.util2.setOnSafeClickListener
import com.torronex.bean.GroupWrapper
import com.torronex.lifi_home.R
import scene.SceneController

/**
 * The group sheet's dance tab: the group's lights follow the sound the microphone picks up
 * (DanceViewModel). The sheet resets it when another tab is shown.
 */
class DanceFragment : BaseFragment<DanceViewModel>(), SceneController {
    private lateinit var binding: PlayerScreenBaseBinding

    override fun getViewModelClass() = DanceViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_groupscene_dance, container, false)
        return binding.root
    }

    override fun initArguments() {}

    override fun loadData() {}

    override fun initViews() {
        // the record button (record_button) starts and stops the dance
        binding.backButton.setOnSafeClickListener {
            runSafely {
                if (viewModel.recordingState.value == true) viewModel.stopRecording()
                else viewModel.startDanceByRecording()
            }
        }
    }

    override fun observeData() {
        runSafely {
            // The group and its devices come from the sheet, which all its tabs share.
            val navViewModel = ViewModelProvider(requireParentFragment()).get(NavViewModel::class.java)
            navViewModel.devices.observe(viewLifecycleOwner) { devices ->
                navViewModel.selectedGroup.value?.let { viewModel.group = GroupWrapper(it, devices) }
            }
            // the colour sent last, shown in color_watch
            viewModel.volume.observe(viewLifecycleOwner) { binding.artistText.setBackgroundColor(it) }
            viewModel.recordingState.observe(viewLifecycleOwner) { binding.backButton.isSelected = it }
        }
    }

    override fun reset() {
        runSafely { viewModel.release() }
    }
}
