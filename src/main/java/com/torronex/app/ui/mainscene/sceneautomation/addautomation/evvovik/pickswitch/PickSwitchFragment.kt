/*
 * Lets the user pick a switch device, one of its buttons and an action, and saves the choice as an
 * automation condition on the activity-scoped AddAutomationViewModel. initViews reads an optional
 * condition from the arguments and passes it to the view model. onRootCreated then watches the
 * view model's device list, fills the device spinner and builds the button and action spinners for
 * the first device. setupSpinners chooses the button and action lists from the device type, and
 * onEvent can select a device with a button and action already chosen. On save the three choices
 * become a "address,button,action" string, and the condition is either replaced in place or
 * appended as new before the fragment navigates back.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.pickswitch

import app.pickadapter.ActionButtonAdapter
import app.pickadapter.ButtonNumberAdapter
import app.pickadapter.SwitchAdapter
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Device
import com.torronex.bean.Rs485Info
import com.torronex.bean.Rs485With6InputInfo
import com.torronex.bean.BriraLiaSwitchState
import com.torronex.bean.TwoGangSwitchState
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.generateUuid
import app.common.runSafely
import app.common.showLongToast
import app.databinding.AbstractSpinnerPanelBinding
import app.rs485.input.InputType
import app.util2.setOnSafeClickListener

class PickSwitchFragment : BaseFragment<PickSwitchViewModel>(), EventListener2 {

    /**
     * Assigned in createRootView and read by every other member, so reading it before that method
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AbstractSpinnerPanelBinding

    /**
     * A non-null value means save edits and replaces this condition, and null means save builds a
     * new one. It stays null when the argument is missing or empty.
     */
    var automationCondition: AutomationCondition? = null
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance other fragments
     * of that activity see. It is null until onRootCreated runs, and the safe calls on it then
     * skip the replace or append.
     */
    var addAutomationViewModel: AddAutomationViewModel? = null
    /**
     * Set by the device spinner's touch listener and cleared in onItemSelected. Selections made by
     * code, such as adapter swaps or setSelection in onEvent, therefore do not rebuild the button
     * and action spinners or wipe their preselected values.
     */
    var userTouched = false

    override fun getViewModelClass(): Class<PickSwitchViewModel> = PickSwitchViewModel::class.java

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToParent is false because returning binding.root from createRootView leaves
        // attaching the view to the fragment machinery.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_pick_switch,
            container,
            false,
        )

        return binding.root
    }

    override fun initArguments() {}

    override fun initViews() = runSafely {
        // A null or empty argument leaves automationCondition null, which puts the fragment in
        // create mode.
        val json = arguments?.getString("AUTOMATION_CONDITION")

        if (json?.isNotEmpty() == true) {
            automationCondition = JsonHelper.gson.fromJson(json, AutomationCondition::class.java)
        }

        // Receives null when a new condition is being created.
        viewModel.initData(automationCondition)
    }

    override fun onRootCreated() {
        super.onRootCreated()

        runSafely {
            addAutomationViewModel = ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)

            // Each emission replaces the device adapter. The follow-up setupSpinners call passes
            // no preButton or preAction, so the first entry of each list stays selected.
            viewModel.devices.observe(viewLifecycleOwner) { devices ->
                populateDeviceSpinner(devices)

                // auto-setup action/button spinners for first device
                if (devices.isNotEmpty()) setupSpinners(devices[0])
            }
        }
    }

    /**
     * position indexes viewModel.devices.value, which is the same list populateDeviceSpinner built
     * the adapter from, so the two stay aligned.
     */
    val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = runSafely {
            if (userTouched) {
                // Cleared before rebuilding, so the next selection made by code is ignored until
                // the user touches the spinner again.
                userTouched = false
                setupSpinners(viewModel.devices.value!![position])
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

    override fun loadData() {}

    @SuppressLint("ClickableViewAccessibility")
    override fun observeData() = runSafely {
        // Leaves the screen without changing any condition.
        binding.btnClose.setOnSafeClickListener {
            runSafely {
                requireActivity().onBackPressed()
            }
        }

        // populateDeviceSpinner also reassigns this listener after each adapter swap.
        binding.spinnerSwitch.onItemSelectedListener = onItemSelectedListener

        // only selections made by the user refresh the button and action spinners
        binding.spinnerSwitch.setOnTouchListener { _, _ ->
            userTouched = true
            // Returning false does not consume the touch, so the spinner still opens its dropdown
            // as usual.
            false
        }

        binding.btnSave.setOnSafeClickListener {
            runSafely {
                // A negative position means the device spinner has no selection, and a null item
                // means the button or action spinner is empty. In either case the toast is shown
                // and nothing is saved.
                val device: Device? = if (binding.spinnerSwitch.selectedItemPosition >= 0
                    && binding.spinnerButtonNumber.selectedItem != null
                    && binding.spinnerAction.selectedItem != null
                ) {
                    // This read comes after the null checks above, so the selectedButtonNumber and
                    // selectedActionType getters below always see non-null items.
                    viewModel.devices.value!![binding.spinnerSwitch.selectedItemPosition]
                } else {
                    null
                }

                if (device != null) {
                    // Edit mode. The existing object is changed in place and keeps its id,
                    // operators and leftSide.
                    if (automationCondition != null) {
                        if (device.isRs485Only()) {
                            val rs485Info = JsonHelper.gson.fromJson(device.otherStates, Rs485Info::class.java)
                            // RS485-only devices are addressed by the address field parsed from
                            // otherStates, not by meshAddress. For example, address 12, a button
                            // whose number is 2 and an action whose code is 1 give "12,2,1".
                            automationCondition?.rightSide = "${rs485Info.address},${selectedButtonNumber},${selectedActionType}"
                        } else {
                            automationCondition?.rightSide = "${device.meshAddress},${selectedButtonNumber},${selectedActionType}"
                        }

                        // Both fields are overwritten, so picking a different device while editing
                        // also changes the stored device id and label.
                        automationCondition?.deviceID = device.id
                        automationCondition?.deviceName = device.deviceNameByDeviceType

                        // replaceCondition receives the same object that was just changed, and the
                        // null check above covers the !!.
                        addAutomationViewModel?.replaceCondition(automationCondition!!)
                    } else {
                        val newCondition = AutomationCondition()
                        // Every save in create mode gets a new id, so two saves add two separate
                        // conditions.
                        newCondition.id = generateUuid()
                        // New conditions always use these fixed operator and left-side values, and
                        // only rightSide depends on the user's choice.
                        newCondition.operators = "NumericInterval"
                        newCondition.leftSide = "button:value"

                        if (device.isRs485Only()) {
                            val rs485Info = JsonHelper.gson.fromJson(device.otherStates, Rs485Info::class.java)
                            newCondition.rightSide = "${rs485Info.address},${selectedButtonNumber},${selectedActionType}"
                        } else {
                            newCondition.rightSide = "${device.meshAddress},${selectedButtonNumber},${selectedActionType}"
                        }

                        newCondition.deviceID = device.id
                        newCondition.deviceName = device.deviceNameByDeviceType

                        addAutomationViewModel?.appendCondition(newCondition)
                        // Keeps the fragment pointing at the condition it just added.
                        automationCondition = newCondition
                    }

                    // Both branches navigate back once the condition has been stored.
                    requireActivity().onBackPressed()
                } else {
                    // Reached when no device is selected or when either the button spinner or the
                    // action spinner is empty.
                    showLongToast(getString(R.string.please_select_switch))
                }
            }
        }
    }

    /**
     * The cast assumes the action adapter holds SwitchAction items, as every branch of
     * setupSpinners sets up.
     */
    private val selectedActionType: Int
        get() = (binding.spinnerAction.selectedItem as SwitchAction).code

    private val selectedButtonNumber: Int
        get() = (binding.spinnerButtonNumber.selectedItem as SwitchButton2).number

    /**
     * Rebuilds the button and action adapters for the device. The first matching type check wins,
     * and a device that matches none keeps the adapters it had before. preButton and preAction are
     * selected only when they appear in the new lists, otherwise position 0 stays selected.
     */
    private fun setupSpinners(
        device: Device,
        preButton: SwitchButton2? = null,
        preAction: SwitchAction? = null,
    ) = runSafely {
        // Only the six-gang branch installs a button listener. Without this reset, a listener left
        // from an earlier six-gang device would keep swapping the action adapter using that
        // device's button list.
        binding.spinnerButtonNumber.onItemSelectedListener = null

        // Three buttons, each offering single and double click.
        if (device.isSceneSwitch3Button()) {
            val buttonNumber = arrayListOf(SwitchButton2.ButtonOne, SwitchButton2.ButtonTwo, SwitchButton2.ButtonThree)
            binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)

            val actionType = arrayListOf(SwitchAction.SingleClick, SwitchAction.DoubleClick)
            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

            // indexOf returns -1 when the button is not offered, and the selection is then left
            // alone.
            preButton?.let { button ->
                val buttonPosition = buttonNumber.indexOf(button)
                if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
            }

            preAction?.let { action ->
                val actionPosition = actionType.indexOf(action)
                if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
            }
        } else if (device.isSceneSwitch4Button()) {
            // Four buttons, offering single click and long click, not double click.
            val buttonNumber = arrayListOf(SwitchButton2.ButtonOne, SwitchButton2.ButtonTwo, SwitchButton2.ButtonThree, SwitchButton2.ButtonFour)
            binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)

            val actionType = arrayListOf(SwitchAction.SingleClick, SwitchAction.LongClick)
            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

            preButton?.let { button ->
                val buttonPosition = buttonNumber.indexOf(button)
                if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
            }

            preAction?.let { action ->
                val actionPosition = actionType.indexOf(action)
                if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
            }
        } else if (device.isSwitchAC3ButtonOnlyMesh()) {
            // Three buttons, each offering On and Off.
            val buttonNumber = arrayListOf(SwitchButton2.ButtonOne, SwitchButton2.ButtonTwo, SwitchButton2.ButtonThree)
            binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)

            val actionType = arrayListOf(SwitchAction.On, SwitchAction.Off)
            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

            preButton?.let { button ->
                val buttonPosition = buttonNumber.indexOf(button)
                if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
            }

            preAction?.let { action ->
                val actionPosition = actionType.indexOf(action)
                if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
            }
        } else if (device.isBoxSwitchAC1Button()) {
            // One button, offering single click and long click.
            val buttonNumber = arrayListOf(SwitchButton2.ButtonOne)
            binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)

            val actionType = arrayListOf(SwitchAction.SingleClick, SwitchAction.LongClick)
            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

            preButton?.let { button ->
                val buttonPosition = buttonNumber.indexOf(button)
                if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
            }

            preAction?.let { action ->
                val actionPosition = actionType.indexOf(action)
                if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
            }
        } else if (device.isBoxSwitchAC2Button()) {
            // Only buttons flagged isSceneButton in otherStates are offered. For example, button1
            // false and button2 true gives [ButtonTwo]. Missing or empty otherStates gives an
            // empty list, and saving then shows the toast.
            val buttonNumber = arrayListOf<SwitchButton2>()
            var buttonState: TwoGangSwitchState? = null

            if (device.otherStates?.isNotEmpty() == true) {
                buttonState = JsonHelper.gson.fromJson(device.otherStates, TwoGangSwitchState::class.java)
            }

            if (buttonState?.button1?.isSceneButton == true) {
                buttonNumber.add(SwitchButton2.ButtonOne)
            }

            if (buttonState?.button2?.isSceneButton == true) {
                buttonNumber.add(SwitchButton2.ButtonTwo)
            }

            binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)

            val actionType = arrayListOf(SwitchAction.SingleClick, SwitchAction.LongClick)
            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

            preButton?.let { button ->
                val buttonPosition = buttonNumber.indexOf(button)
                if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
            }

            preAction?.let { action ->
                val actionPosition = actionType.indexOf(action)
                if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
            }
        } else if (device.isBoxSwitchAC3Button()) {
            // Same filtering as the two-button case, over three button flags.
            val buttonNumber = arrayListOf<SwitchButton2>()
            var buttonState: BriraLiaSwitchState? = null

            if (device.otherStates?.isNotEmpty() == true) {
                buttonState = JsonHelper.gson.fromJson(device.otherStates, BriraLiaSwitchState::class.java)
            }

            if (buttonState?.button1?.isSceneButton == true) {
                buttonNumber.add(SwitchButton2.ButtonOne)
            }

            if (buttonState?.button2?.isSceneButton == true) {
                buttonNumber.add(SwitchButton2.ButtonTwo)
            }

            if (buttonState?.button3?.isSceneButton == true) {
                buttonNumber.add(SwitchButton2.ButtonThree)
            }

            binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)

            val actionType = arrayListOf(SwitchAction.SingleClick, SwitchAction.LongClick)
            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

            preButton?.let { button ->
                val buttonPosition = buttonNumber.indexOf(button)
                if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
            }

            preAction?.let { action ->
                val actionPosition = actionType.indexOf(action)
                if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
            }
        } else if (device.isRs485SceneSwitch4Button()) {
            // Four RS485 buttons, each offering On and Off.
            val buttonNumber = arrayListOf(SwitchButton2.ButtonOne, SwitchButton2.ButtonTwo, SwitchButton2.ButtonThree, SwitchButton2.ButtonFour)
            binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)

            val actionType = arrayListOf(SwitchAction.On, SwitchAction.Off)
            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

            preButton?.let { button ->
                val buttonPosition = buttonNumber.indexOf(button)
                if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
            }

            preAction?.let { action ->
                val actionPosition = actionType.indexOf(action)
                if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
            }
        } else if (device.isRs485SceneSwitch2Button()) {
            // Two RS485 buttons, each offering On and Off.
            val buttonNumber = arrayListOf(SwitchButton2.ButtonOne, SwitchButton2.ButtonTwo)
            binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)

            val actionType = arrayListOf(SwitchAction.On, SwitchAction.Off)
            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

            preButton?.let { button ->
                val buttonPosition = buttonNumber.indexOf(button)
                if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
            }

            preAction?.let { action ->
                val actionPosition = actionType.indexOf(action)
                if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
            }
        } else if (device.isRs485Switch6Gang()) {
            // If parsing yields no state, the let block below is skipped and the spinners keep
            // their previous adapters.
            val rs485With6InputInfo = JsonHelper.gson.fromJson(device.otherStates, Rs485With6InputInfo::class.java)

            rs485With6InputInfo?.state?.let { buttonState ->
                val buttonList = buttonState.filterNotNull().sortedWith { a, b -> compareValues(a.buttonId, b.buttonId) }
                val buttonNumber = arrayListOf<SwitchButton2>()
                var actionType: List<SwitchAction> = ArrayList()
                val buttonActions = HashMap<SwitchButton2, List<SwitchAction>>()

                buttonList.forEach {
                    // Inputs of any other type add no button.
                    if (it.inputType == InputType.NormalSwitch.inputType
                        || it.inputType == InputType.DimPressSwitch.inputType
                        || it.inputType == InputType.BrightnessIncreaseSwitch.inputType
                        || it.inputType == InputType.BrightnessDecreaseSwitch.inputType
                        || it.inputType == InputType.TemperatureColorIncreaseSwitch.inputType
                        || it.inputType == InputType.TemperatureColorDecreaseSwitch.inputType
                    ) {
                        // buttonId values 0 to 5 map to buttons one to six. Any other id adds no
                        // button.
                        val button = when (it.buttonId) {
                            0 -> SwitchButton2.ButtonOne
                            1 -> SwitchButton2.ButtonTwo
                            2 -> SwitchButton2.ButtonThree
                            3 -> SwitchButton2.ButtonFour
                            4 -> SwitchButton2.ButtonFive
                            5 -> SwitchButton2.ButtonSix
                            else -> null
                        }

                        // Each button keeps the action list of its own input type. For example, a
                        // DimPressSwitch input gets SingleClick and LongClick while a NormalSwitch
                        // input gets On, Off and Reverse.
                        if (button != null) {
                            buttonNumber.add(button)
                            buttonActions[button] = when {
                                it.inputType == InputType.NormalSwitch.inputType -> {
                                    arrayListOf(SwitchAction.On, SwitchAction.Off, SwitchAction.Reverse)
                                }
                                it.inputType == InputType.DimPressSwitch.inputType -> {
                                    arrayListOf(SwitchAction.SingleClick, SwitchAction.LongClick)
                                }
                                else -> {
                                    // The brightness and temperature-color types fall through to
                                    // here and offer only SingleClick.
                                    arrayListOf(SwitchAction.SingleClick)
                                }
                            }
                        }
                    }
                }

                // The action list shown first belongs to preButton if it is offered, otherwise to
                // the first button. With no buttons the action list stays empty.
                val initialButton = preButton?.takeIf { buttonNumber.contains(it) } ?: buttonNumber.firstOrNull()
                // The initial action list comes from the button that will be shown first, so that
                // preAction can be matched against the correct list.
                actionType = initialButton?.let { buttonActions[it] } ?: ArrayList()

                binding.spinnerButtonNumber.adapter = ButtonNumberAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, buttonNumber)
                binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actionType)

                // Picking another button shows that button's action list when it differs.
                var shownActions = actionType
                // A spinner can report a selection for the current item once its adapter is set.
                // Because the lists are equal in that case, the adapter is not rebuilt and the
                // preAction selection made below is kept.
                binding.spinnerButtonNumber.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = runSafely {
                        val actions = buttonActions[buttonNumber[position]] ?: ArrayList()
                        if (actions != shownActions) {
                            shownActions = actions
                            binding.spinnerAction.adapter = ActionButtonAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, actions)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {

                    }
                }

                // Setting this selection fires the listener above. initialButton was chosen from
                // preButton, so the action lists match and no rebuild happens.
                preButton?.let { button ->
                    val buttonPosition = buttonNumber.indexOf(button)
                    if (buttonPosition >= 0) binding.spinnerButtonNumber.setSelection(buttonPosition)
                }

                preAction?.let { action ->
                    val actionPosition = actionType.indexOf(action)
                    if (actionPosition >= 0) binding.spinnerAction.setSelection(actionPosition)
                }
            }
        }
    }

    /**
     * Detaches the selection listener while the adapter is replaced, then reattaches it.
     * userTouched still decides whether a selection rebuilds the other spinners.
     */
    private fun populateDeviceSpinner(devices: List<Device>) = runSafely {
        binding.spinnerSwitch.onItemSelectedListener = null

        binding.spinnerSwitch.adapter = SwitchAdapter(requireActivity(), R.layout.spinner_item, R.id.text1, devices)

        binding.spinnerSwitch.onItemSelectedListener = onItemSelectedListener
    }

    /**
     * The device is selected without setting userTouched, so onItemSelectedListener does not
     * rebuild the spinners over the button and action given here. event.index must be a position
     * in the current device list.
     */
    override fun onEvent(event: Any) = runSafely {
        if (event is SwitchSelection.Selected) {
            binding.spinnerSwitch.setSelection(event.index)
            setupSpinners(event.switchDevice, event.button, event.action)
        }
    }

    companion object
}
