/*
 * Lets the user link buttons of a source switch to buttons of a destination switch. It either
 * builds a new set of links or edits and deletes an existing set passed in as JSON. The source
 * device decides which of three rows are visible, and the destination device decides the choices
 * offered in the spinners, one list shared by all three. State lives in an activity-scoped
 * AddRaltaLorViewModel whose LiveData the fragment observes to redraw device labels, preselect
 * spinners in edit mode and show notes about buttons already in use. Save and delete put their
 * button into a loading state and hand the work to the view model; the button is restored only
 * when onEvent receives a matching RaltaLorAction, which also shows a toast and, for Back, Confirm
 * and Dismiss, navigates back.
 */
package com.torronex.app.ui.settingscene.advanced.raltalor.addreverseswitch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApplicationHolder
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.gson.reflect.TypeToken
import com.torronex.bean.Device
import com.torronex.bean.RaltaLorData
import com.torronex.bean.BriraLiaSwitchState
import com.torronex.bean.TwoGangSwitchState
import com.torronex.lifi_home.R
import app.common.JsonHelper
import app.common.runSafely
import app.common.showLongToast
import app.databinding.SwitchButtonsBinding
import app.dialog.ConfirmBottomSheet
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.util2.setOnSafeClickListener

/**
 * BaseFragment calls the lifecycle hooks overridden here, such as initArguments, initViews and
 * observeData, and onEvent receives RaltaLorAction results from the view model's work.
 */
class AddRaltaLorFragment : BaseFragment<AddRaltaLorViewModel>(), EventListener2 {

    /**
     * Set in initArguments from the activity's fragment_advanced_host_fragment, so navigation acts
     * on that host's back stack; as a lateinit it must be set before either switch button is
     * clicked.
     */
    private lateinit var controller: NavController
    lateinit var binding: SwitchButtonsBinding
    /**
     * Holds the choices for all three spinners in display order, with NONE at index 0 whenever
     * bindSwitch2 builds it, so a spinner position indexes straight into this list; bindSwitch2
     * replaces the list rather than editing the one the current adapters hold.
     */
    var buttonOptions = mutableListOf<ReverseButton>()
    /**
     * The three adapters are rebuilt together with buttonOptions in bindSwitch2 and set to null
     * together when there is no destination; a spinner with a null adapter reports
     * selectedItemPosition -1.
     */
    var button1Adapter: ReverseButtonAdapter? = null
    var button2Adapter: ReverseButtonAdapter? = null
    var button3Adapter: ReverseButtonAdapter? = null

    override fun getViewModelClass(): Class<AddRaltaLorViewModel> =
        AddRaltaLorViewModel::class.java

    override fun createRootView(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): View {
        // group!! throws if no parent is passed; attachToRoot is false because the fragment
        // framework adds the returned root to the container itself.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(group!!.context),
                R.layout.fragment_add_reverse_switch,
                group,
                false,
            )
        return binding.root
    }

    override fun loadData() {
    }

    /**
     * Only wires click and selection listeners; the LiveData observers are registered in
     * onRootCreated.
     */
    override fun observeData() =
        runSafely {
            // Closing uses the activity back press, the same exit that a finished save or delete
            // takes in onEvent.
            binding.btnClose.setOnSafeClickListener {
                runSafely {
                    requireActivity().onBackPressed()
                }
            }

            binding.btnSwitch1.setOnSafeClickListener {
                runSafely {
                    // Devices can only be picked for a new configuration; once
                    // raltaLorDataList holds existing links, the switch buttons do nothing.
                    // btnSwitch1, which shows srcDevice, sends PICK_MODE 0; btnSwitch2, which
                    // shows destDevice, sends 1.
                    if (viewModel.raltaLorDataList.isEmpty()) {
                        controller.navigate(
                            R.id.actionToPickDeviceForRaltaLorFragment,
                            bundleOf("PICK_MODE" to 0),
                        )
                    }
                }
            }
            binding.btnSwitch2.setOnSafeClickListener {
                runSafely {
                    if (viewModel.raltaLorDataList.isEmpty()) {
                        controller.navigate(
                            R.id.actionToPickDeviceForRaltaLorFragment,
                            bundleOf("PICK_MODE" to 1),
                        )
                    }
                }
            }

            // Selection changes need no handling, because save reads selectedItemPosition from all
            // three spinners at the moment of the click.
            binding.button1Spinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

            binding.button2Spinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long,
                    ) {
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }
            // Validation runs in order: both devices chosen, at least one spinner usable, no
            // duplicate targets; each failure shows a toast and returns before the button is
            // locked.
            binding.btnSave.setOnSafeClickListener {
                runSafely {
                    // Checks the current LiveData values, not the text shown on the switch
                    // buttons.
                    if (viewModel.srcDevice.value == null || viewModel.destDevice.value == null) {
                        showLongToast(getString(R.string.please_select_device))
                        return@runSafely
                    }

                    // A spinner with an adapter reports its selected index, where 0 is NONE; a
                    // spinner without one reports -1.
                    val position1 = binding.button1Spinner.selectedItemPosition
                    val position2 = binding.button2Spinner.selectedItemPosition
                    val position3 = binding.button3Spinner.selectedItemPosition
                    // All three are -1 together when the spinners have no adapters, since
                    // bindSwitch2 sets and clears the three adapters at once.
                    if (position1 < 0 && position2 < 0 && position3 < 0) {
                        showLongToast(getString(R.string.please_configure_the_reversing_switch))
                        return@runSafely
                    }

                    // The same destination button must not be linked to more than one source
                    // button (position 0, NONE, is no button)
                    if (((position1 > 0 && position2 > 0) && position1 == position2) ||
                        ((position1 > 0 && position3 > 0) && position1 == position3) ||
                        ((position2 > 0 && position3 > 0) && position2 == position3)
                    ) {
                        showLongToast(getString(R.string.please_do_not_configure_the_same_button_multiple_times))
                        return@runSafely
                    }
                    // Positions go through buttonOptions rather than being used as button numbers,
                    // because scene buttons are left out of the list: with options NONE, BUTTON_2,
                    // position 1 yields BUTTON_2, whose value is 1. A row hidden by bindSwitch1
                    // still has a spinner, so its entry is whatever that spinner holds, which is
                    // NONE at index 0 after a new adapter is set.
                    val b1 = if (position1 >= 0) buttonOptions[position1] else null
                    val b2 = if (position2 >= 0) buttonOptions[position2] else null
                    val b3 = if (position3 >= 0) buttonOptions[position3] else null
                    // Save stays in its loading state and unclickable until onEvent calls
                    // updateSaveButton for a DeviceSelected, Back, Confirm or Skip event.
                    disableSaveButton()
                    viewModel.buildSwitchLinks(b1, b2, b3)
                }
            }

            binding.btnDelete.setOnSafeClickListener {
                runSafely {
                    val messages = getString(R.string.confirm_delete_reverse_switch)
                    // Deletion starts only after the user confirms in the sheet; cancelling leaves
                    // both buttons untouched.
                    ConfirmBottomSheet(
                        messages,
                        object : ConfirmBottomSheet.ConfirmListener {
                            override fun onConfirm() {
                                // The delete button is locked before the request so a second tap
                                // cannot start another delete; DeviceSelected, Dismiss or Reset in
                                // onEvent unlocks it.
                                disableDeleteButton()
                                viewModel.validateAndDelete()
                            }

                            override fun cancel() {
                            }
                        },
                    ).show(childFragmentManager, "")
                }
            }
        }

    override fun initArguments() =
        runSafely {
            // Finds the NavController through the view with this id in the activity's hierarchy,
            // so it needs that host present when this runs.
            controller = Navigation.findNavController(requireActivity(), R.id.fragment_advanced_host_fragment)
        }

    override fun initViews() =
        runSafely {
            // A non-empty JSON array here puts the screen into edit mode. An absent or empty
            // argument starts a new configuration with an empty list. The TypeToken carries the
            // ArrayList<RaltaLorData> element type, which erasure would otherwise hide from
            // the parser.
            val data = arguments?.getString("REVERSE_SWITCH_DATA_EDIT")
            if (!data.isNullOrEmpty()) {
                // The parsed list replaces whatever list the view model held, which matters
                // because the view model instance is shared across the activity.
                viewModel.raltaLorDataList =
                    JsonHelper.gson.fromJson(
                        data,
                        object : TypeToken<ArrayList<RaltaLorData>>() {}.type,
                    )
            } else {
                viewModel.raltaLorDataList = mutableListOf()
            }
            // These assign whatever adapters the fields hold right now; bindSwitch2(null) below
            // clears them, so the spinners stay empty until a destination device is bound.
            binding.button1Spinner.adapter = button1Adapter
            binding.button2Spinner.adapter = button2Adapter
            binding.button3Spinner.adapter = button3Adapter
            // Reset to the new-configuration state. currentDataLiveData switches to edit labels if
            // existing data arrives after refreshRaltaLorData.
            binding.button1Layout.visibility = View.GONE
            binding.button2Layout.visibility = View.GONE
            binding.button3Layout.visibility = View.GONE
            binding.btnDelete.visibility = View.GONE
            binding.btnSave.text = getString(R.string.save)
            binding.button1Note.visibility = View.GONE
            binding.button2Note.visibility = View.GONE
            // Null resets both labels to the select-switch hint, hides every row and clears the
            // spinner adapters; the device observers in onRootCreated redraw them whenever
            // srcDevice or destDevice deliver a value.
            bindSwitch1(null)
            bindSwitch2(null)

            // Runs after raltaLorDataList is set and the views are reset, so the view model starts
            // from the mode chosen above.
            viewModel.initData()
        }

    override fun onRootCreated() {
        super.onRootCreated()
        runSafely {
            // ViewModelProvider scoped to the activity returns the same AddRaltaLorViewModel to
            // every fragment of that activity that asks for it, so its values survive navigating
            // away from this screen and back.
            viewModel = ViewModelProvider(requireActivity()).get(getViewModelClass())
            // LiveData delivers its current value once the view lifecycle starts, so a device
            // chosen earlier is drawn again when the screen returns.
            viewModel.srcDevice.observe(viewLifecycleOwner) {
                bindSwitch1(it)
            }
            // Binding the destination replaces all spinner adapters, which resets each spinner's
            // selection.
            viewModel.destDevice.observe(viewLifecycleOwner) {
                bindSwitch2(it)
            }

            // Any delivery switches the screen to edit labels, even an empty list. srcButtonNumber
            // 0, 1 or 2 picks the spinner, and destButtonNumber is looked up in buttonOptions for
            // its index: a link with srcButtonNumber 1 and destButtonNumber 0, against options
            // NONE, BUTTON_1, selects index 1 in button2Spinner. A later destDevice delivery
            // replaces the adapters and resets these selections.
            viewModel.currentDataLiveData.observe(viewLifecycleOwner) {
                binding.btnDelete.visibility = View.VISIBLE
                binding.btnSave.text = getString(R.string.update)
                // Select, for each source button, the destination button it is linked to
                for (switchData in it) {
                    if (switchData.srcButtonNumber == 0) {
                        // Stays -1 when no option carries that button value, and the spinner then
                        // keeps its current choice.
                        var dPos = -1
                        for ((index, option) in buttonOptions.withIndex()) {
                            if (option.value == switchData.destButtonNumber) {
                                dPos = index
                                break
                            }
                        }
                        if (dPos >= 0) {
                            binding.button1Spinner.setSelection(dPos)
                        }
                    } else if (switchData.srcButtonNumber == 1) {
                        var dPos = -1
                        for ((index, option) in buttonOptions.withIndex()) {
                            if (option.value == switchData.destButtonNumber) {
                                dPos = index
                                break
                            }
                        }
                        if (dPos >= 0) {
                            binding.button2Spinner.setSelection(dPos)
                        }
                    } else if (switchData.srcButtonNumber == 2) {
                        var dPos = -1
                        for ((index, option) in buttonOptions.withIndex()) {
                            if (option.value == switchData.destButtonNumber) {
                                dPos = index
                                break
                            }
                        }
                        if (dPos >= 0) {
                            binding.button3Spinner.setSelection(dPos)
                        }
                    }
                }
            }

            // Source-side links feed button1Note through updateConfiguredText2, and
            // destination-side links feed button2Note through updateConfiguredText1.
            viewModel.srcDataLiveData.observe(viewLifecycleOwner) {
                updateConfiguredText2(it)
            }
            viewModel.destDataLiveData.observe(viewLifecycleOwner) {
                updateConfiguredText1(it)
            }
        }
    }

    /**
     * Each branch pairs a toast with restoring the button that started the request, and events not
     * listed are ignored. DeviceSelected fills hub_lost_connection with the event's deviceName and
     * restores both buttons, because either a save or a delete may be waiting.
     */
    override fun onEvent(event: Any) =
        runSafely {
            if (event is RaltaLorAction.DeviceSelected) {
                showLongToast(getString(R.string.hub_lost_connection, event.deviceName))
                updateSaveButton()
                updateDeleteButton()
            } else if (event == RaltaLorAction.Back) {
                showLongToast(getString(R.string.config_reverse_switch_success))
                updateSaveButton()
                requireActivity().onBackPressed()
            } else if (event == RaltaLorAction.Confirm) {
                showLongToast(getString(R.string.update_successfull))
                updateSaveButton()
                requireActivity().onBackPressed()
            } else if (event == RaltaLorAction.Dismiss) {
                showLongToast(getString(R.string.delete_successfully))
                updateDeleteButton()
                requireActivity().onBackPressed()
            } else if (event == RaltaLorAction.Skip) {
                updateSaveButton()
            } else if (event == RaltaLorAction.Reset) {
                updateDeleteButton()
            }
        }

    /**
     * The label follows edit mode: "update" when raltaLorDataList holds existing links,
     * "save" otherwise, matching initViews and currentDataLiveData.
     */
    private fun updateSaveButton() =
        runSafely {
            val b = binding.btnSave
            if (viewModel.raltaLorDataList.isEmpty()) {
                b.hideProgress(getString(R.string.save))
            } else {
                b.hideProgress(getString(R.string.update))
            }
            // Clickability is set back explicitly, undoing disableSaveButton, so that a failed or
            // finished save can be retried.
            binding.btnSave.isClickable = true
        }

    /**
     * Undoes disableDeleteButton; the label is always the delete text, because the button has one
     * meaning in every mode.
     */
    private fun updateDeleteButton() =
        runSafely {
            val b = binding.btnDelete
            b.hideProgress(getString(R.string.delete))
            binding.btnDelete.isClickable = true
        }

    /**
     * Replaces the text with a loading indicator and blocks clicks so a save cannot be started
     * twice while the view model works; only updateSaveButton releases it.
     */
    private fun disableSaveButton() =
        runSafely {
            val b = binding.btnSave
            b.showProgress {
                buttonTextRes = R.string.loading
                progressColor = -1
            }
            binding.btnSave.isClickable = false
        }

    /**
     * Same lock as disableSaveButton for the delete button, released only by updateDeleteButton.
     */
    private fun disableDeleteButton() =
        runSafely {
            val b = binding.btnDelete
            b.showProgress {
                buttonTextRes = R.string.loading
                progressColor = -1
            }
            binding.btnDelete.isClickable = false
        }

    /**
     * Finds which button numbers of the destination device are already used by the links in data,
     * on either side of a link, and names them in button2Note. Values 0 to 2 become the names 1 to
     * 3, in ascending order and joined by spaces, so links using destination buttons 2 and 0 give
     * "1 3". Links not touching the device add nothing, and an empty list hides the note.
     */
    private fun updateConfiguredText1(data: List<RaltaLorData>) =
        runSafely {
            if (data.isNotEmpty()) {
                binding.button2Note.visibility = View.VISIBLE
                // The !! assumes destDevice is set whenever destDataLiveData delivers a non-empty
                // list.
                val destDevice = viewModel.destDevice.value!!
                var dPos = false
                var dPos2 = false
                var dPos3 = false
                for (switchData in data) {
                    // The source side is checked first, so a link from the device to itself
                    // reports its source button number.
                    val d =
                        if (switchData.srcSwitchID == destDevice.id) {
                            switchData.srcButtonNumber
                        } else if (switchData.destSwitchID == destDevice.id) {
                            switchData.destButtonNumber
                        } else {
                            null
                        }
                    if (d == ReverseButton.BUTTON_1.value) {
                        dPos = true
                    } else if (d == ReverseButton.BUTTON_2.value) {
                        dPos2 = true
                    } else if (d == ReverseButton.BUTTON_3.value) {
                        dPos3 = true
                    }
                }
                // Building the names in the fixed order 1, 2, 3 keeps them sorted and lists each
                // button once however many links share it.
                var buttonNames = ""
                if (dPos) {
                    buttonNames = "1"
                }
                if (dPos2) {
                    buttonNames =
                        if (buttonNames.isEmpty()) {
                            "2"
                        } else {
                            "$buttonNames 2"
                        }
                }
                if (dPos3) {
                    buttonNames =
                        if (buttonNames.isEmpty()) {
                            "3"
                        } else {
                            "$buttonNames 3"
                        }
                }
                binding.button2Note.text =
                    getString(
                        R.string.the_button_has_been_configured_to_communicate_with_another_switch,
                        buttonNames,
                    )
            } else {
                binding.button2Note.visibility = View.GONE
            }
        }

    /**
     * Mirrors updateConfiguredText1 for srcDevice and writes to button1Note, with the same
     * matching, numbering and joining rules.
     */
    private fun updateConfiguredText2(data: List<RaltaLorData>) =
        runSafely {
            if (data.isNotEmpty()) {
                binding.button1Note.visibility = View.VISIBLE
                val srcDevice = viewModel.srcDevice.value!!
                var dPos = false
                var dPos2 = false
                var dPos3 = false
                for (switchData in data) {
                    val b =
                        if (switchData.srcSwitchID == srcDevice.id) {
                            switchData.srcButtonNumber
                        } else if (switchData.destSwitchID == srcDevice.id) {
                            switchData.destButtonNumber
                        } else {
                            null
                        }
                    if (b == ReverseButton.BUTTON_1.value) {
                        dPos = true
                    } else if (b == ReverseButton.BUTTON_2.value) {
                        dPos2 = true
                    } else if (b == ReverseButton.BUTTON_3.value) {
                        dPos3 = true
                    }
                }
                var buttonNames = ""
                if (dPos) {
                    buttonNames = "1"
                }
                if (dPos2) {
                    buttonNames =
                        if (buttonNames.isEmpty()) {
                            "2"
                        } else {
                            "$buttonNames 2"
                        }
                }
                if (dPos3) {
                    buttonNames =
                        if (buttonNames.isEmpty()) {
                            "3"
                        } else {
                            "$buttonNames 3"
                        }
                }
                binding.button1Note.text =
                    getString(
                        R.string.the_button_has_been_configured_to_communicate_with_another_switch,
                        buttonNames,
                    )
            } else {
                binding.button1Note.visibility = View.GONE
            }
        }

    /**
     * Turns the destination device into spinner choices: one-button and push-dim devices offer
     * NONE and BUTTON_1, while two- and three-button devices offer NONE plus each button whose
     * parsed state marks it as not a scene button. A device of none of these types leaves
     * buttonOptions and the adapters as they were. The last lines assign the adapters in every
     * case, which resets each spinner's selection.
     */
    private fun bindSwitch2(device: Device?) =
        runSafely {
            if (device != null) {
                binding.btnSwitch2.text = device.name
                binding.btnSwitch2.setTextColor(
                    resources.getColor(R.color.white, null),
                )
                if (device.isBoxSwitchAC1Button() || device.isBoxSwitchAC3ButtonPushDim()) {
                    buttonOptions = mutableListOf(ReverseButton.NONE, ReverseButton.BUTTON_1)
                    // All three adapters wrap the same list instance, so every row offers
                    // identical choices.
                    button1Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                    button2Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                    button3Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                } else if (device.isBoxSwitchAC2Button()) {
                    buttonOptions = mutableListOf(ReverseButton.NONE)
                    // With a null or empty otherStates, state is null, every == false check below
                    // fails, and only NONE is offered.
                    val state =
                        if (!device.otherStates.isNullOrEmpty()) {
                            JsonHelper.gson.fromJson(
                                device.otherStates,
                                TwoGangSwitchState::class.java,
                            )
                        } else {
                            null
                        }
                    // Scene buttons cannot be used as link targets
                    if (state?.button1?.isSceneButton == false) {
                        // For example, button1 as a scene button and button2 as a normal one give
                        // NONE, BUTTON_2, which puts BUTTON_2 at position 1.
                        buttonOptions.add(ReverseButton.BUTTON_1)
                    }
                    if (state?.button2?.isSceneButton == false) {
                        buttonOptions.add(ReverseButton.BUTTON_2)
                    }
                    button1Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                    button2Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                    button3Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                } else if (device.isBoxSwitchAC3Button()) {
                    // Same rule as the two-button case, but parsed as BriraLiaSwitchState, which
                    // adds a third button.
                    buttonOptions = mutableListOf(ReverseButton.NONE)
                    val state =
                        if (!device.otherStates.isNullOrEmpty()) {
                            JsonHelper.gson.fromJson(
                                device.otherStates,
                                BriraLiaSwitchState::class.java,
                            )
                        } else {
                            null
                        }
                    if (state?.button1?.isSceneButton == false) {
                        buttonOptions.add(ReverseButton.BUTTON_1)
                    }
                    if (state?.button2?.isSceneButton == false) {
                        buttonOptions.add(ReverseButton.BUTTON_2)
                    }
                    if (state?.button3?.isSceneButton == false) {
                        buttonOptions.add(ReverseButton.BUTTON_3)
                    }
                    button1Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                    button2Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                    button3Adapter =
                        ReverseButtonAdapter(
                            requireActivity(),
                            R.layout.spinner_item,
                            R.id.text1,
                            buttonOptions,
                        )
                }
            } else {
                // Clearing the adapters leaves all three spinners empty until a destination is
                // bound again.
                button1Adapter = null
                button2Adapter = null
                button3Adapter = null
                binding.btnSwitch2.text = getString(R.string.please_select_switch)
                binding.btnSwitch2.setTextColor(
                    resources.getColor(R.color.text_hint_color, null),
                )
            }

            binding.button1Spinner.adapter = button1Adapter
            binding.button2Spinner.adapter = button2Adapter
            binding.button3Spinner.adapter = button3Adapter
        }

    /**
     * Turns the source device into visible rows: one-button and push-dim devices show only row 1,
     * two-button devices rows 1 and 2, and three-button devices rows 1 to 3, each minus any button
     * its parsed state marks as a scene button. Only an explicit true hides a row, so a missing
     * otherStates keeps every row of that type visible. A device of another type leaves the rows
     * as they were.
     */
    private fun bindSwitch1(device: Device?) =
        runSafely {
            if (device != null) {
                binding.btnSwitch1.text = device.name
                binding.btnSwitch1.setTextColor(
                    resources.getColor(R.color.white, null),
                )
                if (device.isBoxSwitchAC1Button()) {
                    binding.button1Layout.visibility = View.VISIBLE
                    binding.button2Layout.visibility = View.GONE
                    binding.button3Layout.visibility = View.GONE
                } else if (device.isBoxSwitchAC2Button()) {
                    val state =
                        if (!device.otherStates.isNullOrEmpty()) {
                            JsonHelper.gson.fromJson(
                                device.otherStates,
                                TwoGangSwitchState::class.java,
                            )
                        } else {
                            null
                        }
                    // Scene buttons are hidden from the source side
                    if (state?.button1?.isSceneButton == true) {
                        binding.button1Layout.visibility = View.GONE
                    } else {
                        binding.button1Layout.visibility = View.VISIBLE
                    }

                    if (state?.button2?.isSceneButton == true) {
                        binding.button2Layout.visibility = View.GONE
                    } else {
                        binding.button2Layout.visibility = View.VISIBLE
                    }

                    // A two-button device has no third row.
                    binding.button3Layout.visibility = View.GONE
                } else if (device.isBoxSwitchAC3Button()) {
                    val state =
                        if (!device.otherStates.isNullOrEmpty()) {
                            JsonHelper.gson.fromJson(
                                device.otherStates,
                                BriraLiaSwitchState::class.java,
                            )
                        } else {
                            null
                        }
                    if (state?.button1?.isSceneButton == true) {
                        binding.button1Layout.visibility = View.GONE
                    } else {
                        binding.button1Layout.visibility = View.VISIBLE
                    }

                    if (state?.button2?.isSceneButton == true) {
                        binding.button2Layout.visibility = View.GONE
                    } else {
                        binding.button2Layout.visibility = View.VISIBLE
                    }

                    if (state?.button3?.isSceneButton == true) {
                        binding.button3Layout.visibility = View.GONE
                    } else {
                        binding.button3Layout.visibility = View.VISIBLE
                    }
                } else if (device.isBoxSwitchAC3ButtonPushDim()) {
                    binding.button1Layout.visibility = View.VISIBLE
                    binding.button2Layout.visibility = View.GONE
                    binding.button3Layout.visibility = View.GONE
                }
            } else {
                // With no source device every row is hidden, so no spinner can be used even when a
                // destination is bound.
                binding.button1Layout.visibility = View.GONE
                binding.button2Layout.visibility = View.GONE
                binding.button3Layout.visibility = View.GONE
                binding.btnSwitch1.text = getString(R.string.please_select_switch)
                binding.btnSwitch1.setTextColor(
                    resources.getColor(R.color.text_hint_color, null),
                )
            }
        }

    companion object {}

    /**
     * value is the button number stored in RaltaLorData as srcButtonNumber or
     * destButtonNumber. NONE is -1, so it never matches a stored button.
     */
    enum class ReverseButton(
        val value: Int,
    ) {
        /**
         * NONE is first in every list bindSwitch2 builds, so spinner position 0 always means no
         * link.
         */
        NONE(-1),
        BUTTON_1(0),
        BUTTON_2(1),
        BUTTON_3(2),
        ;

        /**
         * Resolved from the application on every read instead of being stored, so callers need no
         * Context of their own.
         */
        val label: String
            get() =
                when (this) {
                    NONE -> {
                        ApplicationHolder.application.getString(R.string.no_choise)
                    }
                    BUTTON_1 -> {
                        ApplicationHolder.application.getString(R.string.button_1)
                    }
                    BUTTON_2 -> {
                        ApplicationHolder.application.getString(R.string.button_2)
                    }
                    BUTTON_3 -> {
                        ApplicationHolder.application.getString(R.string.button_3)
                    }
                }
    }
}
