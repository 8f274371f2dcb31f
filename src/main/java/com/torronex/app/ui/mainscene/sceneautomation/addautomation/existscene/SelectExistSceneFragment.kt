/*
 * Shows a list of scenes to pick from and hands the picked ones back to an activity-scoped
 * AddAutomationViewModel. The shared view model supplies the starting list.
 * SelectExistSceneViewModel loads that list and exposes it as LiveData, which an observer feeds
 * into the adapter. Accepting copies the adapter's selection into the shared model and then pops
 * the navigation stack past the picker screen.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.existscene

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base2.BaseFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.lifi_home.R
import app.common.runSafely
import app.databinding.ButtonListBinding2
import androidx.navigation.Navigation
import selectscene.SceneSelectAdapter
import selectscene.SelectExistSceneViewModel
import app.util2.setOnSafeClickListener

class SelectExistSceneFragment: BaseFragment<SelectExistSceneViewModel>() {
    override fun getViewModelClass() = SelectExistSceneViewModel::class.java
    /**
     * Assigned in initViews, but read by the scenes observer, so it must be set before the first
     * list is emitted or the lateinit access throws.
     */
    private lateinit var selectExistSceneAdapter: SceneSelectAdapter
    lateinit var binding: ButtonListBinding2
    /**
     * Fetched from the activity in onRootCreated, so it is the same instance other fragments of
     * this activity receive; it stays null until then.
     */
    var addAutomationViewModel: AddAutomationViewModel? = null
    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_exist_scene, container, false)
        // The activity, not the fragment's view, is the binding's lifecycle owner, so bound data
        // follows the activity's lifecycle.
        binding.lifecycleOwner = requireActivity()
        return binding.root
    }
    override fun initArguments() {
    }

    override fun initViews() {
        runSafely {
            selectExistSceneAdapter = SceneSelectAdapter()
            binding.listView.adapter = selectExistSceneAdapter
            binding.listView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // When addAutomationViewModel is still null, loading starts from an empty list.
            val init = addAutomationViewModel?.getScenes() ?: arrayListOf()
            viewModel.loadScenes(init)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            addAutomationViewModel = ViewModelProvider(requireActivity())[AddAutomationViewModel::class.java]
            // Observing with viewLifecycleOwner stops updates once this fragment's view is
            // destroyed, so the adapter and binding are not touched after that.
            viewModel.scenes.observe(viewLifecycleOwner) {
                selectExistSceneAdapter.scenes = it
                // The whole list is redrawn on each emission; the lint warning about this is
                // suppressed on the method.
                selectExistSceneAdapter.notifyDataSetChanged()
                // An empty list hides the list and shows the title text in its place; INVISIBLE
                // keeps the space of both views in the layout.
                if (it.isEmpty()) {
                    binding.listView.visibility = View.INVISIBLE
                    binding.titleText.visibility = View.VISIBLE
                } else {
                    binding.listView.visibility = View.VISIBLE
                    binding.titleText.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun loadData() {
    }

    override fun observeData() {
        runSafely {
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }
            binding.btnAccept.setOnSafeClickListener {
                runSafely {
                    // The selection is read at click time, so it holds whatever the adapter has
                    // selected at that moment.
                    val selected = selectExistSceneAdapter.selectedScenes
                    addAutomationViewModel?.setScenes(selected)
                    // Pops up to and including pickSceneActionFragment in the add-automation nav
                    // host, so the user lands on the screen below the picker rather than on the
                    // picker.
                    Navigation.findNavController(requireActivity(), R.id.fragment_add_automation_host_fragment)
                        .popBackStack(R.id.pickSceneActionFragment, true)
                }
            }
        }
    }
}
