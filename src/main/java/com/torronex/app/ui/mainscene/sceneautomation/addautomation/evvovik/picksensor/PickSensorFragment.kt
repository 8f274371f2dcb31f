/*
 * Lets the user pick a door, smoke or motion sensor and one of its two states, then saves that
 * choice as an AutomationCondition on the activity-scoped AddAutomationViewModel. initViews reads
 * an optional JSON condition from the arguments and passes it to PickSensorViewModel.initData. The
 * sensors LiveData fills the device spinner and shows the value layout for the first device.
 * SensorSelection events arriving through onEvent preset the device and value spinners. On save,
 * the condition field decides the path: when it is non-null the condition is updated in place,
 * otherwise a new one is created and added, and in both cases the screen then goes back.
 */
package com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.attrs.ApplicationHolder
import app.common.JsonHelper
import app.common.generateUuid
import app.common.runSafely as safeRun
import app.common.showLongToast
import app.databinding.SpinnerFormBinding4 as FragmentPickSensorBinding
import app.sensoradapter.ActionDoorAdapter
import app.sensoradapter.MotionValueAdapter
import app.sensoradapter.SensorAdapter
import app.sensoradapter.SmokeValueAdapter
import app.ui.base2.BaseFragment
import app.ui.base2.EventListener2 as EventListener
import util.onSafe
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationViewModel
import com.torronex.bean.AutomationCondition
import com.torronex.bean.Device
import com.torronex.lifi_home.R
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor.DoorState as EActionDoor
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor.MotionState as EMotionValue
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.evvovik.picksensor.SmokeState as ESmokeValue

/**
 * Implements EventListener so that SensorSelection events can reach onEvent and preset the
 * spinners for an existing condition.
 */
class PickSensorFragment : BaseFragment<PickSensorViewModel>(), EventListener {
     lateinit var binding: FragmentPickSensorBinding
    /**
     * Obtained from requireActivity() in onRootCreated, so it is the same instance other screens
     * of the automation flow see. Save uses safe calls on it, so while it is null the add or
     * update is skipped but the screen still goes back.
     */
    var addAutomationViewModel: AddAutomationViewModel? = null
    /**
     * Non-null means edit mode, since it is decoded from the arguments in initViews. A save with a
     * null value creates a condition and stores it here, so a second save in the same fragment
     * instance would take the update path.
     */
    var condition: AutomationCondition? = null
    

     override fun getViewModelClass(): Class<PickSensorViewModel> {
         return PickSensorViewModel::class.java
     }
    
     override fun createRootView(  inflater: LayoutInflater,   container: ViewGroup?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pick_sensor, container, false)
        return binding.root
    }
    
     /**
      * Nothing is loaded here; the data arrives through viewModel.initData, which initViews calls.
      */
     override fun loadData() {}
     /**
      * Wires the close and save buttons; every step of both handlers runs inside safeRun.
      */
     override fun observeData() {
         safeRun {
             onSafe(binding.btnClose) {
                 safeRun {
                     requireActivity().onBackPressed()
                 }

             }
             onSafe(binding.btnSave) {
                 safeRun {
                     // When nothing is selected, the position is AdapterView.INVALID_POSITION
                     // (-1), which gives a null sensor and the toast. The !! relies on sensors
                     // having been loaded whenever the spinner has items.
                     val sensor=if(binding.fourthSpinner.selectedItemPosition>=0){
                         viewModel.sensors.value!![binding.fourthSpinner.selectedItemPosition]
                     }else{
                         null
                     }
                     // A sensor that is none of the three kinds builds no condition, yet the
                     // screen still goes back.
                     if(sensor!=null){
                         // Right side is "<mesh address>,<selected value>"
                         if(sensor.isDoorSensor()){
                             // When editing, the right side, left side and device id are rewritten;
                             // operator and id from the passed-in condition are kept.
                             if(condition!=null){
                                 // Example: meshAddress 12 with the door spinner on an item whose
                                 // value is v gives "12,v".
                                 condition?.rightSide = "${sensor.meshAddress},${selectedDoorValue()}"
                                 condition?.leftSide = "door:value"
                                 condition?.deviceID = sensor.id
                                 addAutomationViewModel?.updateCondition(condition!!)
                             }else{
                                 // A new condition gets a fresh UUID and the "NumericInterval"
                                 // operator, and its left side names the sensor kind.
                                 condition= AutomationCondition()
                                 condition?.id = generateUuid()
                                 condition?.operators = "NumericInterval"
                                 condition?.leftSide = "door:value"
                                 condition?.rightSide = "${sensor.meshAddress},${selectedDoorValue()}"
                                 condition?.deviceID = sensor.id
                                 addAutomationViewModel?.addCondition(condition!!)
                             }

                         }else if(sensor.isSmokeSensor()){
                             if(condition!=null){
                                 condition?.rightSide = "${sensor.meshAddress},${selectedSmokeValue()}"
                                 condition?.leftSide = "smoke:value"
                                 condition?.deviceID = sensor.id
                                 addAutomationViewModel?.updateCondition(condition!!)
                             }else{
                                 // Same construction as the door branch; only the left side and
                                 // the value spinner differ.
                                 condition= AutomationCondition()
                                 condition!!.operators = "NumericInterval"
                                 condition!!.leftSide = "smoke:value"
                                 condition!!.id = generateUuid()
                                 condition!!.deviceID = sensor.id
                                 condition!!.rightSide = "${sensor.meshAddress},${selectedSmokeValue()}"
                                 addAutomationViewModel?.addCondition(condition!!)
                             }
                         }else if(sensor.isMotionSensor()){
                             if(condition!=null){
                                 condition?.rightSide = "${sensor.meshAddress},${selectedMotionValue()}"
                                 condition?.leftSide = "motion:value"
                                 condition?.deviceID = sensor.id
                                 addAutomationViewModel?.updateCondition(condition!!)
                             }else{
                                 // Same construction again, reading the motion value spinner.
                                 condition= AutomationCondition()
                                 condition!!.operators = "NumericInterval"
                                 condition!!.leftSide = "motion:value"
                                 condition!!.id = generateUuid()
                                 condition!!.deviceID = sensor.id
                                 condition!!.rightSide = "${sensor.meshAddress},${selectedMotionValue()}"
                                 addAutomationViewModel?.addCondition(condition!!)
                             }
                         }
                         requireActivity().onBackPressed()

                     }else{
                         // Reached only when the device spinner has no valid selection; no
                         // condition is touched.
                         showLongToast(ApplicationHolder.application.applicationContext.getString(R.string.please_select_sensor))
                     }
                 }
             }
         }
     }
     override fun initArguments() {}
     /**
      * A missing "AUTOMATION_CONDITION" argument, or an empty one, leaves condition null, so
      * initData receives null and the screen works as a new-condition picker.
      */
     override fun initViews() {
         safeRun {
             val args=arguments
             if(args!=null){
                 val value=args
                     .getString("AUTOMATION_CONDITION")
                 if(value?.isNotEmpty()==true){
                     condition=JsonHelper.gson.fromJson(value,AutomationCondition::class.java)
                 }
             }
             viewModel.initData(condition)
         }
     }

     override fun onRootCreated() {
         super.onRootCreated()
         safeRun {
         addAutomationViewModel= ViewModelProvider(requireActivity()).get(AddAutomationViewModel::class.java)
            // Each emission replaces the device adapter and shows the value layout for the first
            // device. An empty list leaves an empty spinner and the layouts unchanged.
            viewModel.sensors.observe(viewLifecycleOwner){
                populateDeviceSpinner(it)
                if(it.isNotEmpty()){
                    onDeviceSelected(it[0])
                }
            }
     }
     }
     /**
      * Each branch first moves the device spinner, then shows and presets the matching value
      * layout. Because the layout is already visible when the spinner's item listener later fires,
      * that listener leaves the preset value in place.
      */
     override fun onEvent(event: Any) {
         safeRun {
             if(event is SensorSelection.DoorSelection){
                 binding.fourthSpinner.setSelection(event.selectedIndex)
                 updateDoorSpinner(event.value)
             }else if(event is SensorSelection.SmokeSelection){
                 binding.fourthSpinner.setSelection(event.selectedIndex)
                 updateSmokeSpinner(event.value)
             }else if(event is SensorSelection.MotionSelection){
                 binding.fourthSpinner.setSelection(event.selectedIndex)
                 updateMotionSpinner(event.value)
             }
         }
     }
    /**
     * Needs updateDoorSpinner to have installed the door adapter. The cast throws if the selected
     * item is of another type or is null.
     */
    private fun selectedDoorValue(): Int{
        return (binding.firstSpinner.selectedItem as EActionDoor).value
    }
    /**
     * Reads the motion spinner, which only updateMotionSpinner fills.
     */
    private fun selectedMotionValue(): Int{
        return (binding.secondSpinner.selectedItem as EMotionValue).value
    }
    /**
     * Reads the smoke spinner, which only updateSmokeSpinner fills.
     */
    private fun selectedSmokeValue(): Int{
        return (binding.thirdSpinner.selectedItem as ESmokeValue).value
    }
    /**
     * The listener captures this call's items list. That list is the one indexed on selection, so
     * the bounds check guards against positions outside it.
     */
    private fun populateDeviceSpinner(items: List<Device>) {
        safeRun {
            val sensorAdapter=SensorAdapter(requireActivity(),
                R.layout.spinner_item, R.id.text1,items)
            binding.fourthSpinner.setAdapter(sensorAdapter)
            binding.fourthSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position < 0 || position >= items.size) return
                    val item = items[position]
                    // Keeps a preset value when the matching layout is already shown.
                    val shown = (item.isDoorSensor() && binding.firstLayout.visibility == View.VISIBLE) ||
                        (item.isSmokeSensor() && binding.thirdLayout.visibility == View.VISIBLE) ||
                        (item.isMotionSensor() && binding.secondLayout.visibility == View.VISIBLE)
                    // Example: with the door layout shown, picking a smoke sensor finds
                    // thirdLayout gone and switches to the smoke layout. Moving between two door
                    // sensors keeps the door layout and its chosen value.
                    if (!shown) onDeviceSelected(item)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }
    /**
     * Shows only the door layout. It rebuilds the adapter on every call, so the choice falls back
     * to the adapter's default unless selectedValue is given. Positions follow list order: Open is
     * 0 and Close is 1.
     */
    private fun updateDoorSpinner(selectedValue: EActionDoor? = null) {
        safeRun {
            binding.firstLayout.visibility = View.VISIBLE
            binding.thirdLayout.visibility = View.GONE
            binding.secondLayout.visibility = View.GONE

            val items = arrayListOf(EActionDoor.Open, EActionDoor.Close)
            val adapter=   ActionDoorAdapter(requireActivity(),
                R.layout.spinner_item, R.id.text1,items)
            binding.firstSpinner.setAdapter(adapter)
            when(selectedValue){
                EActionDoor.Open->{
                    binding.firstSpinner.setSelection(0)
                }
                EActionDoor.Close->{
                    binding.firstSpinner.setSelection(1)
                }
                else->{}
            }

        }
    }

    /**
     * Shows only the motion layout. MOVE maps to position 0 and NO_MOVE to 1, matching the items
     * order; a null value keeps the adapter default.
     */
    private fun updateMotionSpinner(selectedValue: EMotionValue?=null) {
        safeRun {
            binding.firstLayout.visibility = View.GONE
            binding.thirdLayout.visibility = View.GONE
            binding.secondLayout.visibility = View.VISIBLE

            val items = arrayListOf(EMotionValue.MOVE, EMotionValue.NO_MOVE)
            val adapter= MotionValueAdapter(requireActivity(),
                R.layout.spinner_item, R.id.text1,items)
            binding.secondSpinner.setAdapter(adapter)
            when(selectedValue){
                EMotionValue.MOVE->{
                    binding.secondSpinner.setSelection(0)
                }
                EMotionValue.NO_MOVE->{
                    binding.secondSpinner.setSelection(1)
                }
                else->{}
            }
        }
    }

    /**
     * Shows only the smoke layout. SMOKE maps to position 0 and NO_SMOKE to 1; a null value keeps
     * the adapter default.
     */
    private fun updateSmokeSpinner(selectedValue: ESmokeValue?=null) {
        safeRun {
            binding.firstLayout.visibility = View.GONE
            binding.thirdLayout.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.GONE

            val items = arrayListOf(ESmokeValue.SMOKE, ESmokeValue.NO_SMOKE)
            val adapter= SmokeValueAdapter(requireActivity(),
                R.layout.spinner_item, R.id.text1,items)
            binding.thirdSpinner.setAdapter(adapter)
            when(selectedValue){
                ESmokeValue.SMOKE->{
                    binding.thirdSpinner.setSelection(0)
                }
                ESmokeValue.NO_SMOKE->{
                    binding.thirdSpinner.setSelection(1)
                }
                else->{}
            }

        }
    }

    /**
     * Calls the layout switcher without a preset, so the value spinner starts at its default. A
     * device of none of the three kinds leaves the visible layout as it was.
     */
    private fun onDeviceSelected(item: Device) {
        safeRun {
            if (item.isDoorSensor()) {
                updateDoorSpinner()
            } else if (item.isSmokeSensor()) {
                updateSmokeSpinner()
            } else if (item.isMotionSensor()) {
                updateMotionSpinner()
            }
        }
    }

    
     /**
      * Declares nothing; the fragment has no shared constants or factory here.
      */
     companion object 
}
