/*
 * Shows a picker inside the add-automation navigation host that lets the user close it, choose an
 * existing scene, or add an action step. onRootCreated fetches the activity-scoped
 * AddAutomationViewModel and initArguments finds the host's NavController. observeData then wires
 * the three click handlers, which rely on both.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.picksceneaction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.ui.base2.BaseFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.databinding.ToolbarItemBinding as FragmentPickSceneActionBinding
import app.util2.setOnSafeClickListener
import app.base2.DefaultViewModel

class PickSceneActionFragment : BaseFragment<DefaultViewModel>() {

    lateinit var binding: FragmentPickSceneActionBinding
    /**
     * Shared with the other add-automation screens through the activity's ViewModelProvider; while
     * it is null, the action list sent below falls back to empty.
     */
    var addAutomationViewModel: AddAutomationViewModel? = null
    var navController: NavController? = null

    override fun getViewModelClass(): Class<DefaultViewModel> {
        return DefaultViewModel::class.java
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_pick_scene_action, container, false)
        return binding.root
    }

    override fun initArguments() {
        runSafely {
            // Looks up the add-automation host's controller in the activity rather than this
            // fragment's own, so the action ids used below must exist in that host's graph.
            navController = Navigation.findNavController(
                requireActivity(),
                R.id.fragment_add_automation_host_fragment
            )
        }
    }

    override fun initViews() {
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

            binding.layoutPickScene.setOnSafeClickListener {
                runSafely {
                    navController?.navigate(R.id.actionPickSceneActionToSelectExistSceneFragment, null)
                }
            }

            binding.layoutPickAction.setOnSafeClickListener {
                runSafely {
                    // Sends the second item of the scenes-and-actions pair as Gson JSON under
                    // "LIST_ACTION_AVAILABLE"; if the view model, its value or that item is
                    // missing, "[]" is sent instead.
                    navController?.navigate(
                        R.id.actionPickSceneActionToAddSceneStepFragment,
                        bundleOf(
                            "LIST_ACTION_AVAILABLE" to JsonHelper.gson.toJson(addAutomationViewModel?.getScenesAndActionsLiveData()?.value?.second ?: arrayListOf<Any>())
                        )
                    )
                }
            }
        }
    }


    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // Scoped to the activity, so every fragment of that activity receives this same
            // instance.
            addAutomationViewModel =
                ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
        }
    }
}
