/*
 * Lets the user pick one curtain command (close, open or pause) and passes it on as an Action to a
 * view model shared with the calling screen. initViews reads the fragment arguments, decodes a
 * previously picked Action from JSON when one is given, and preselects its command. The three
 * PickControlStatusData flags hold the choice. Each icon click sets exactly one of them, then
 * updateButtonBackgrounds repaints the icons from the flags. On save, the chosen command is
 * written into the decoded Action or a new one, and the edit-mode flags decide which view model
 * obtained in onRootCreated receives it.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionforcurtain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.bean.Action
import com.torronex.bean.PickControlStatusData
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.ImageGridBinding
import app.devices.DeviceViewModel
import app.util2.setOnSafeClickListener
import app.protocol.legacy.PickActionForCurtainViewModel

class PickActionForCurtainSwitchFragment : BaseFragment<PickActionForCurtainViewModel>() {
    override fun getViewModelClass() = PickActionForCurtainViewModel::class.java

    companion object {}

    /**
     * Assigned in createRootView; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ImageGridBinding

    /**
     * Activity-scoped view models, null until onRootCreated assigns them; the save handler calls
     * them with ?. so it does nothing for a receiver that is still null.
     */
    private var automationViewModel: AddAutomationViewModel? = null
    private var sceneViewModel: AddSceneViewModel? = null

    /**
     * Both come from the arguments; when both are true, the save routing checks the automation
     * flag first, so the automation wins.
     */
    private var editModeFromAutomation: Boolean = false
    private var editModeFromScene: Boolean = false
    /**
     * When non-null, save reuses this object and overwrites only actionType, so any other fields
     * decoded from the JSON are passed on unchanged.
     */
    private var action: Action? = null

    var pickViewModel: DeviceViewModel? = null

    /**
     * Each click handler leaves exactly one of these true; only initViews can leave all three
     * false.
     */
    val closeStatus = PickControlStatusData()
    val openStatus = PickControlStatusData()
    val pauseStatus = PickControlStatusData()

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_pick_action_for_curtain_switch, container, false
        )
        return binding.root
    }

    override fun initViews() =
        runSafely {
            arguments?.let { bundle ->
                editModeFromAutomation =
                    bundle.getBoolean("EDIT_MODE_FROM_AUTOMATION", false)
                editModeFromScene =
                    bundle.getBoolean("EDIT_MODE_FROM_SCENE", false)

                // JSON for an Action; null or empty means nothing was picked before, and action
                // stays null.
                val selected: String? = bundle.getString("ACTION_PICK_BEFORE")

                if (!selected.isNullOrEmpty()) {
                    action = JsonHelper.gson.fromJson(selected, Action::class.java)
                }
            }

            if (action != null) {
                // An actionType other than these three strings leaves every flag false, so no icon
                // is highlighted and save shows the require_action toast until an icon is tapped.
                when (action?.actionType) {
                    "CLOSE_CURTAIN" -> {
                        closeStatus.setSelected(true)
                        openStatus.setSelected(false)
                        pauseStatus.setSelected(false)
                    }

                    "OPEN_CURTAIN" -> {
                        closeStatus.setSelected(false)
                        openStatus.setSelected(true)
                        pauseStatus.setSelected(false)
                    }

                    "PAUSE_CURTAIN" -> {
                        closeStatus.setSelected(false)
                        openStatus.setSelected(false)
                        pauseStatus.setSelected(true)
                    }
                }
            }

            // Cập nhật trạng thái nút theo dữ liệu
            updateButtonBackgrounds()
        }

    /**
     * icon4 maps to pause, icon3 to open and icon2 to close; the matching icon gets the highlight
     * drawable and the others the plain stroke. The branch order decides ties, so if pause and
     * close were both true, icon4 would be highlighted.
     */
    private fun updateButtonBackgrounds() {
        when {
            pauseStatus.isSelected() -> {
                binding.icon4.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
                binding.icon3.setBackgroundResource(R.drawable.bg_stroke_white)
                binding.icon2.setBackgroundResource(R.drawable.bg_stroke_white)
            }

            closeStatus.isSelected() -> {
                binding.icon4.setBackgroundResource(R.drawable.bg_stroke_white)
                binding.icon3.setBackgroundResource(R.drawable.bg_stroke_white)
                binding.icon2.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
            }

            openStatus.isSelected() -> {
                binding.icon4.setBackgroundResource(R.drawable.bg_stroke_white)
                binding.icon3.setBackgroundResource(R.drawable.bgr_selected_effect_rounded_rect_2)
                binding.icon2.setBackgroundResource(R.drawable.bg_stroke_white)
            }

            else -> {
                binding.icon4.setBackgroundResource(R.drawable.bg_stroke_white)
                binding.icon3.setBackgroundResource(R.drawable.bg_stroke_white)
                binding.icon2.setBackgroundResource(R.drawable.bg_stroke_white)
            }
        }
    }

    override fun onRootCreated() {
        super.onRootCreated()

        runSafely {
            // ViewModelProvider on requireActivity() returns the instance the activity already
            // holds, so this fragment and the calling screen share state.
            pickViewModel = ViewModelProvider(requireActivity()).get(DeviceViewModel::class.java)

            automationViewModel =
                ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
            sceneViewModel = ViewModelProvider(requireActivity()).get(AddSceneViewModel::class.java)
        }
    }

    override fun loadData() {

    }

    override fun initArguments() {

    }

    override fun observeData() = runSafely {
        // Leaves without posting any action.
        binding.btnClose.setOnSafeClickListener { runSafely { requireActivity().onBackPressed() } }

        // Xác nhận lựa chọn và truyền action sang viewmodel tương ứng
        binding.btnSave.setOnSafeClickListener {
            runSafely {
                // Stops here when nothing is selected, so the screen stays open and nothing is
                // posted.
                if (!openStatus.isSelected() && !closeStatus.isSelected() && !pauseStatus.isSelected()) {
                    showLongToast(getString(R.string.require_action))
                    return@runSafely
                }

                // With a decoded action, the edited copy is sent; otherwise a fresh Action is
                // built below with the same mapping.
                if (action != null) {
                    // Only one flag is true after any click, so this check order (open, close,
                    // pause) does not change the result.
                    when {
                        openStatus.isSelected() -> {
                            action?.actionType = "OPEN_CURTAIN"
                        }

                        closeStatus.isSelected() -> {
                            action?.actionType = "CLOSE_CURTAIN"
                        }

                        pauseStatus.isSelected() -> {
                            action?.actionType = "PAUSE_CURTAIN"
                        }
                    }

                    // Routing: automation edit goes to addUniqueActions, scene edit to
                    // replaceActionsForDevice, anything else to DeviceViewModel.postActions; each
                    // gets a single-element list.
                    if (editModeFromAutomation) {
                        automationViewModel?.addUniqueActions(listOf(action!!))
                    } else if (editModeFromScene) {
                        sceneViewModel?.replaceActionsForDevice(listOf(action!!))
                    } else {
                        pickViewModel?.postActions(listOf(action!!))
                    }
                } else {
                    // Tạo action mới và gửi luôn
                    val action = Action()

                    when {
                        openStatus.isSelected() -> {
                            action.actionType = "OPEN_CURTAIN"
                        }

                        closeStatus.isSelected() -> {
                            action.actionType = "CLOSE_CURTAIN"
                        }

                        pauseStatus.isSelected() -> {
                            action.actionType = "PAUSE_CURTAIN"
                        }
                    }

                    if (editModeFromAutomation) {
                        automationViewModel?.addUniqueActions(listOf(action))
                    } else if (editModeFromScene) {
                        sceneViewModel?.replaceActionsForDevice(listOf(action))
                    } else {
                        pickViewModel?.postActions(listOf(action))
                    }
                }

                // Reached only after the guard passed and the action was handed off.
                requireActivity().onBackPressed()
            }
        }

        // Nút control
        binding.icon4.setOnClickListener {
            runSafely {
                closeStatus.setSelected(false)
                openStatus.setSelected(false)
                pauseStatus.setSelected(true)
                updateButtonBackgrounds()
            }
        }

        // Selects open.
        binding.icon3.setOnClickListener {
            runSafely {
                closeStatus.setSelected(false)
                openStatus.setSelected(true)
                pauseStatus.setSelected(false)
                updateButtonBackgrounds()
            }
        }

        // Selects close.
        binding.icon2.setOnClickListener {
            runSafely {
                closeStatus.setSelected(true)
                openStatus.setSelected(false)
                pauseStatus.setSelected(false)
                updateButtonBackgrounds()
            }
        }
    }
}
