package com.torronex.app.ui.mainscene.sceneautomation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.common.JsonHelper
import app.devices.DeviceViewModel
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.activity
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.idle
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.show
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.tap
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfor2gangswitch.PickActionFor2GangFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfor3gangswitch.PickActionFor3GangFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionforcurtain.PickActionForCurtainSwitchFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfordoublecurtain.PickActionForMireTroSwitchFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionforrelay4gang.PickActionForDrataZaFragment
import com.torronex.bean.Action
import com.torronex.lifi_home.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/**
 * The action pickers of the multi-button switches, the curtains and the 4-channel relay, as the
 * step screen opens them: the options tapped become the action types handed back through the
 * activity's DeviceViewModel (one action a button, channel or curtain, keeping the action picked
 * before), an option tapped again is cleared, and Save with nothing picked only asks for a choice.
 */
@RunWith(RobolectricTestRunner::class)
class ActionPickersTest {
    private fun before(vararg types: String) = types.map { Action().apply { actionType = it; deviceID = "d1" } }

    /** Shows [picker] with [arguments], runs [taps], saves, and gives the actions handed back. */
    private fun <F : Fragment> pick(picker: F, arguments: Pair<String, Any?>? = null, taps: F.() -> Unit): List<Action>? {
        val activity = activity()
        picker.arguments = arguments?.let { bundleOf(it) }
        show(activity, picker)
        picker.taps()
        val save = picker.requireView().findViewById<android.view.View>(R.id.btnSave)
        tap(save)
        idle()
        return ViewModelProvider(activity)[DeviceViewModel::class.java].actionsData.value
    }

    private fun List<Action>?.types() = this?.map { it.actionType }

    @Test
    fun buttonAndChannelPickersGiveOneActionForEachPickedButton() {
        // 2-button switch: button 1 as picked before, button 2 turned off
        val kept = pick(PickActionFor2GangFragment(), "ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(before("TURN_ON_1_2_BUTTON_SWITCH"))) {
            binding.itemFour.performClick()
        }
        assertEquals(listOf("TURN_ON_1_2_BUTTON_SWITCH", "TURN_OFF_2_2_BUTTON_SWITCH"), kept.types())
        assertEquals(listOf("d1", "d1"), kept?.map { it.deviceID })
        // tapping button 1's chosen option again clears it; button 2 switches to toggle
        val cleared = pick(PickActionFor2GangFragment(),
            "ACTIONS_PICK_BEFORE" to JsonHelper.gson.toJson(before("TURN_ON_1_2_BUTTON_SWITCH", "TURN_OFF_2_2_BUTTON_SWITCH"))) {
            binding.itemFive.performClick()
            binding.itemTwo.performClick()
        }
        assertEquals(listOf("TOGGLE_ONOFF_2_BUTTON_SWITCH"), cleared.types())

        val three = pick(PickActionFor3GangFragment()) {
            binding.btnSwitch1Off.performClick()
            binding.btnSwitch3Reverse.performClick()
        }
        assertEquals(listOf("TURN_OFF_1_3_BUTTON_SWITCH", "TOGGLE_ONOFF_3_BUTTON_SWITCH"), three.types())

        val relay = pick(PickActionForDrataZaFragment()) {
            binding.rowLayout9.performClick() // channel 1 on
            binding.rowLayout4.performClick() // channel 4 toggle
        }
        assertEquals(listOf("TURN_ON_1_4_BUTTON_SWITCH", "TOGGLE_ONOFF_4_BUTTON_SWITCH"), relay.types())
    }

    @Test
    fun curtainPickersGiveOneActionForEachCurtain() {
        val single = pick(PickActionForCurtainSwitchFragment(), "ACTION_PICK_BEFORE" to JsonHelper.gson.toJson(before("OPEN_CURTAIN")[0])) {
            binding.icon4.performClick() // pause
        }
        assertEquals(listOf("PAUSE_CURTAIN"), single.types())
        assertEquals("d1", single!![0].deviceID)

        val double = pick(PickActionForMireTroSwitchFragment()) {
            binding.icon5Image.performClick() // thin curtain open
            binding.icon2Image.performClick() // thick curtain close
        }
        assertEquals(listOf("OPEN_THIN_CURTAIN", "CLOSE_THICK_CURTAIN"), double.types())
    }

    @Test
    fun saveWithNothingPickedAsksForAChoiceAndHandsNothingBack() {
        for (picker in listOf(PickActionFor2GangFragment(), PickActionFor3GangFragment(), PickActionForCurtainSwitchFragment(),
                PickActionForMireTroSwitchFragment())) {
            ShadowToast.reset()
            assertNull(picker.javaClass.simpleName, pick(picker) {})
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.require_action), ShadowToast.getTextOfLatestToast())
        }
    }
}
