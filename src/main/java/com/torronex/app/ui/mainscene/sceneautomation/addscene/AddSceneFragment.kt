/*
 * Builds and edits a scene: the user names it, adds steps, edits or removes actions, and saves or
 * deletes it. onRootCreated attaches an activity-scoped AddSceneViewModel and observes two
 * LiveData values: the list of action wrappers, which drives the RecyclerView and the empty
 * footer, and the scene being edited, which switches between add mode and edit mode. Save and
 * delete clicks put the matching button into a progress state and call the view model. Outcomes
 * come back through onEvent as AddSceneState values, which restore the buttons and usually leave
 * the screen. Every navigation goes through the NavController found in initArguments.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene

import app.scene.actions.ActionItemListener
import app.scene.actions.ActionSceneAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.torronex.bean.ActionWrapper
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SearchListBinding2
import app.dialog.ConfirmBottomSheet
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.util2.setOnSafeClickListener

class AddSceneFragment : BaseFragment<AddSceneViewModel>(), EventListener2 {
    /**
     * Assigned in createRootView from the fragment_add_scene layout. Being lateinit, any access
     * before that throws.
     */
    lateinit var binding: SearchListBinding2
    /**
     * Created in initViews. The actions observer in onRootCreated replaces its whole list on every
     * change.
     */
    lateinit var addSceneAdapter: ActionSceneAdapter
    /**
     * Stays null until initArguments finds it. Every navigate call uses a safe call, so navigation
     * is silently skipped while it is null.
     */
    var navController: NavController? = null

    override fun getViewModelClass(): Class<AddSceneViewModel> {
        return AddSceneViewModel::class.java
    }
    /**
     * Restores the name typed before recreation from the same key that onSaveInstanceState writes.
     * A missing value becomes an empty field.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        runSafely { 
            if (savedInstanceState != null) {
                binding.searchInput.setText(savedInstanceState.getString("NAME_SAVE_STATE") ?: "")
            }
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        runSafely { 
            // The name is trimmed before saving, so surrounding spaces are not restored.
            outState.putString("NAME_SAVE_STATE", binding.searchInput.text.toString().trim())
        }
    }
    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_add_scene,
            container,
            false
        )
        return binding.root
    }

    override fun loadData() {
    }

    /**
     * Wires the button clicks here; the LiveData observers are set up in onRootCreated instead.
     */
    override fun observeData() {
        runSafely {
            binding.btnClose.setOnSafeClickListener {
                runSafely { 
                    requireActivity().onBackPressed()
                }
            }
            binding.btnAddStep.setOnSafeClickListener {
                runSafely { 
                    // The picker receives the view model's current actions serialized with Gson
                    // under LIST_ACTION_AVAILABLE, along with IS_ADD_SCENE set to true.
                    val bundle = bundleOf().also {
                        it.putBoolean("IS_ADD_SCENE", true)
                        it.putString("LIST_ACTION_AVAILABLE", JsonHelper.gson.toJson(viewModel.actions))
                    }
                    navController?.navigate(R.id.actionToAddSceneStepFragment, bundle)
                }
            }
            binding.btnSave.setOnSafeClickListener {
                runSafely { 
                    // Validation runs in order: first the name, then the actions. For example, an
                    // input of "   " trims to empty and shows only the require_scene_name toast,
                    // whatever the actions are.
                    val name = binding.searchInput.text.toString().trim()
                    if (name.isNullOrEmpty()) {
                        showLongToast(getString(R.string.require_scene_name))
                        return@runSafely
                    }
                    if (viewModel.actions.isEmpty()) {
                        showLongToast(getString(R.string.require_action))
                        return@runSafely
                    }
                    
                    // Progress is shown before the call so the save button cannot be pressed
                    // twice. Its clickable state comes back only through updateSaveButton, from
                    // onEvent.
                    showSaveProgress()
                    viewModel.saveScene(name)
                }
            }
            binding.btnDelete.setOnSafeClickListener {
                runSafely { 
                    showDeleteConfirmDialog()
                }
            }

        }
    }
    /**
     * Restores only the delete button. The save button, which showDeleteProgress disabled, is left
     * as it is.
     */
    private fun enableDeleteButton() {
        runSafely { 
            binding.btnDelete.hideProgress(getString(R.string.delete))
            binding.btnDelete.isClickable = true
        }
    }
    
    /**
     * Picks the label the same way the sceneEditLiveData observer does: "edit" when a scene is
     * loaded, otherwise "add scene".
     */
    private fun updateSaveButton() {
        runSafely { 
            if (viewModel.sceneEditLiveData.value != null) {
                binding.btnSave.hideProgress(getString(R.string.edit))
            } else {
                binding.btnSave.hideProgress(getString(R.string.add_scene))
            }
            binding.btnSave.isClickable = true
        }
    }
    
    private fun showDeleteConfirmDialog() {
        runSafely { 
            val warningText = getString(R.string.confirm_delete_scene)
            // Only onConfirm acts. Cancelling leaves both buttons untouched, since no progress was
            // shown yet.
            ConfirmBottomSheet(warningText, object : ConfirmBottomSheet.ConfirmListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onConfirm() {
                    showDeleteProgress()
                    viewModel.deleteScene()
                }
                override fun cancel() {
                }
            }).show(parentFragmentManager, "")
        }
    }
    
    // Shows progress on the delete button and blocks saving meanwhile
    private fun showDeleteProgress() {
        runSafely { 
            binding.btnDelete.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnSave.isClickable = false
        }
    }
    
    private fun showSaveProgress() {
        runSafely { 
            binding.btnSave.showProgress {
                buttonTextRes = R.string.loading
                progressColor = Color.WHITE
            }
            binding.btnSave.isClickable = false
        }
    }
    
    /**
     * Looks up the controller of the activity's host container rather than this fragment's own
     * view, so the destinations below belong to that host's graph.
     */
    override fun initArguments() {
        runSafely { 
            navController = Navigation.findNavController(requireActivity(), R.id.fragment_add_scene_host_fragment)
        }
    }

    override fun initViews() {
        runSafely { 
            // Each button is bound to the progress-button library before showProgress or
            // hideProgress is called on it. The text animator animates the label changes between
            // loading and the final text.
            bindProgressButton(binding.btnSave)
            binding.btnSave.attachTextChangeAnimator()
            bindProgressButton(binding.btnDelete)
            binding.btnDelete.attachTextChangeAnimator()
            addSceneAdapter = ActionSceneAdapter()
            addSceneAdapter.listener = (object : ActionItemListener {
                override fun onEdit(actionWrapper: ActionWrapper) {
                    onActionSelected(actionWrapper)
                }

                // Removal goes through the view model rather than the adapter, so what is shown
                // always comes from actionWrappersLiveData.
                override fun onDelete(actionWrapper: ActionWrapper) {
                    runSafely { 
                        viewModel.removeActionWrapper(actionWrapper)
                    }
                }

            })
            binding.resultList.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                adapter = addSceneAdapter
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onRootCreated() {
        super.onRootCreated()
        runSafely { 
            // Scoped to the activity, so any other fragment that requests AddSceneViewModel from
            // the same activity gets this same instance and its actions and edited scene.
            viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
            viewModel.actionWrappersLiveData.observe(viewLifecycleOwner, Observer {
                // Each update replaces the whole list and redraws it. An empty list hides the
                // RecyclerView and shows the footer text instead.
                addSceneAdapter.actions = it
                addSceneAdapter.notifyDataSetChanged()
                if (it.isEmpty()) {
                    binding.footerText.visibility = View.VISIBLE
                    binding.resultList.visibility = View.GONE
                } else {
                    binding.footerText.visibility = View.GONE
                    binding.resultList.visibility = View.VISIBLE
                }
            })
            viewModel.sceneEditLiveData.observe(viewLifecycleOwner, Observer {
                // A non-null value means an existing scene is being edited: the button reads
                // "edit" and delete becomes visible. The stored name is filled in only when the
                // field is empty, so a name the user typed or one restored from saved state is
                // kept.
                if (it != null) {
                    binding.btnSave.text = getString(R.string.edit)
                    binding.btnDelete.visibility = View.VISIBLE
                    if (binding.searchInput.text.isNullOrEmpty()) {
                        binding.searchInput.setText(it.name)
                    }
                } else {
                    binding.btnSave.text = getString(R.string.add_scene)
                    binding.btnDelete.visibility = View.GONE
                }
            })
        }
    }

    override fun onEvent(event: Any) {

        runSafely {
            // A lost hub connection restores both buttons and keeps the screen open so the user
            // can retry. The following save outcomes restore the save button and go back.
            if (event is AddSceneState.HubListState){
                showLongToast(getString(R.string.hub_lost_connection, event.hubList))
                updateSaveButton()
                enableDeleteButton()
            }
            else if (event is AddSceneState.Pending) {
                showLongToast(getString(R.string.common_retry_message))
                updateSaveButton()
                requireActivity().onBackPressed()
            }
            else if (event is AddSceneState.Dismissed){
                showLongToast(getString(R.string.hub_has_run_out_of_space))
                updateSaveButton()
                requireActivity().onBackPressed()
            }
            else if (event is AddSceneState.Confirmed){
                showLongToast(getString(R.string.update_successfull))
                updateSaveButton()
                requireActivity().onBackPressed()
            }
            else if (event is AddSceneState.Skipped){
                showLongToast(getString(R.string.add_scene_successful))
                updateSaveButton()
                requireActivity().onBackPressed()
            }
            else if (event == AddSceneState.Cancelled){
                showLongToast(getString(R.string.delete_successfully))
                enableDeleteButton()
                requireActivity().onBackPressed()
            }
            else if (event == AddSceneState.Unspecified){
                showLongToast(getString(R.string.common_retry_message))
                enableDeleteButton()
                requireActivity().onBackPressed()
            }
        }


    }

    // Opens the action editor matching the device type of the first action
    private fun onActionSelected(actionWrapper: ActionWrapper) {
        runSafely { 
            // A wrapper with no actions opens nothing.
            if (actionWrapper.actions.isNotEmpty()) {
                // A temporary Device carrying only the first action's device type number is used
                // just to classify the wrapper.
                val model = Device()
                model.typeNumber = actionWrapper.actions[0].deviceTypeNumber
                // Branches are tested in order and the first match wins; a type that matches none
                // of them navigates nowhere. Light, curtain and 1-gang editors receive only the
                // first action under ACTION_PICK_BEFORE. MireTro receives the full list under that
                // same key, while the 2-gang and 3-gang editors receive the full list under
                // ACTIONS_PICK_BEFORE. For example, a 2-gang wrapper holding two actions sends
                // both as one JSON array.
                if (model.isLight()) {
                    val bundle = bundleOf(
                        "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(actionWrapper.actions[0])
                    )
                    // Every branch sets EDIT_MODE_FROM_SCENE to true, which marks the destination
                    // as being opened from this scene to edit an existing action.
                    bundle.putBoolean("EDIT_MODE_FROM_SCENE", true)
                    navController?.navigate(
                        R.id.actionAddSceneToPickActionForLightFragment,
                        bundle
                    )
                } else if (model.isCurtain() || model.isBoxCurtain()) {
                    val bundle = bundleOf(
                        "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(actionWrapper.actions[0])
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_SCENE", true)
                    navController?.navigate(
                        R.id.actionAddSceneToPickActionForCurtainFragment,
                        bundle
                    )
                } else if (model.isMireTro() || model.isBoxMireTro()) {
                    val bundle = bundleOf(
                        "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(actionWrapper.actions)
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_SCENE", true)
                    navController?.navigate(
                        R.id.actionAddSceneToPickActionForMireTroFragment,
                        bundle
                    )
                } else if (model.is2GangWallSwitch() || model.isBoxSwitchAC2Button()) {
                    val bundle = bundleOf(
                        "ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(actionWrapper.actions)
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_SCENE", true)
                    navController?.navigate(
                        R.id.actionAddSceneToPickActionFor2GangFragment,
                        bundle
                    )
                } else if (model.isSwitchAC3ButtonOnlyMesh() || model.isBoxSwitchAC3Button()) {
                    val bundle = bundleOf(
                        "ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(actionWrapper.actions)
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_SCENE", true)
                    navController?.navigate(
                        R.id.actionAddSceneToPickActionFor3GangFragment,
                        bundle
                    )
                } else if (model.is1GangWallSwitch() || model.isBoxSwitchAC1Button() ||
                    model.isBoxWattageSwitch()) {
                    val bundle = bundleOf(
                        "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(actionWrapper.actions[0])
                    )
                    bundle.putBoolean("EDIT_MODE_FROM_SCENE", true)
                    navController?.navigate(
                        R.id.actionAddSceneToPickActionFor1GangFragment,
                        bundle
                    )
                }
            }
        }
    }

    companion object
}
