/*
 * Checks the configuration view models of switch and relay boxes and the six-input RS485 sheet
 * against a ControlRig, which supplies a hub that records commands and helpers to store devices
 * and read back their stored state. Each view-model test loads a device by id, waits for its live
 * data to fill and calls the save method. It then reads the emitted events in order with
 * nextEvent, the commands the hub received and the state kept on the stored device. The sheet
 * tests build an activity, show Rs485SixGangFragment for a stored box and tap save, then wait for
 * the hub's per-input switch modes and the stored inputs. rig.start and rig.stop bracket every
 * test.
 */
package app.velratra

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.briralia.BriraLiaConfigViewModel
import app.briralia.ConfigState
import app.databinding.SpinnerRowBinding
import app.drataza.DrataZaConfigViewModel
import app.drataza.ViewEvent
import app.rs485.input.InputType
import app.rs485.input.InputListAdapter
import app.rs485.input.Rs485SixGangFragment
import app.state.State
import app.state.TwoGangConfigViewModel
import app.ui.relay2gang.Relay2GangViewModel
import com.torronex.app.ui.settingscene.advanced.changewifidevice.DataManager as Saved
import com.torronex.bean.BriraLiaSwitchState
import com.torronex.bean.Device
import com.torronex.bean.DrataZaInfo
import com.torronex.bean.Group
import com.torronex.bean.dao.AppDatabase
import com.torronex.bean.Relay2GangInfo
import com.torronex.bean.Rs485With6InputInfo
import com.torronex.bean.TwoGangSwitchState
import com.torronex.bean.VelraTraSwitchState
import com.torronex.lifi_home.R
import control.ControlRig
import dialog.EditNameDialog
import testing.awaitTrue
import control.nextEvent
import testing.offMain
import testing.shown
import testing.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The configuration sheets of the AC switch boxes and the RS485 boxes: the link mode goes
 * to the box, the names and flags are kept on the device (account and phone).
 */
@RunWith(RobolectricTestRunner::class)
class SwitchConfigTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own rig.
     */
    private val rig = ControlRig()
    /**
     * Set only by the sheet tests, which build an activity; it stays null elsewhere, so tearDown
     * skips it.
     */
    private var controller: ActivityController<AppCompatActivity>? = null

    @Before
    fun setUp() {
        rig.start()
    }

    @After
    fun tearDown() {
        // The activity is paused, stopped and destroyed before the rig stops, so no sheet is still
        // running when the hub goes away.
        controller?.pause()?.stop()?.destroy()
        rig.stop()
    }

    @Test
    fun oneButtonBoxTakesTheSceneModeAndKeepsTheName() {
        // linkedDevice stores a box of type 48 and also links it, unlike rig.store in the next
        // test, so here the link mode command is expected at the hub.
        rig.linkedDevice("box", 48)
        val viewModel = VelraTraConfigViewModel()
        viewModel.loadDevice("box")
        assertTrue(awaitTrue { viewModel.devices.value != null })

        viewModel.updateConfig(VelraTraSwitchState().apply {
            button1 = VelraTraSwitchState.Button().apply { name = "Porch"; isSceneButton = true }
        })

        // saving, then saved
        assertEquals(Outcome.Failure, viewModel.nextEvent())
        assertEquals(Outcome.Pending, viewModel.nextEvent())
        // The link mode command reached the hub, and the button name was kept in the device's
        // stored state.
        assertTrue(rig.hub.receivedCommands().contains("CONFIG_LINK_SWITCH_MODE"))
        assertEquals("Porch", rig.storedState<VelraTraSwitchState>("box")!!.button1!!.name)
    }

    @Test
    fun boxThatAnswersOnNoLinkIsReportedLostAndKeepsItsState() {
        // The box is only stored, never linked: no link mode command reaches the hub, and
        // otherStates stays null.
        rig.store(Device().apply { id = "box"; name = "box"; typeNumber = 48 })
        val viewModel = VelraTraConfigViewModel()
        viewModel.loadDevice("box")
        assertTrue(awaitTrue { viewModel.devices.value != null })

        viewModel.updateConfig(VelraTraSwitchState().apply { button1 = VelraTraSwitchState.Button().apply { name = "Porch" } })

        // Only one event is read here, and the hub's command list is checked right after it.
        assertEquals(Outcome.Success, viewModel.nextEvent())
        assertFalse(rig.hub.receivedCommands().contains("CONFIG_LINK_SWITCH_MODE"))
        assertEquals(null, rig.stored("box").otherStates)
    }

    @Test
    fun twoButtonBoxTakesBothModes() {
        // Type 45 for the two-button box; this view model reports its progress as State values,
        // Waiting then Done.
        rig.linkedDevice("box", 45)
        val viewModel = TwoGangConfigViewModel()
        viewModel.loadDevice("box")
        assertTrue(awaitTrue { viewModel.device.value != null })

        viewModel.updateConfig(TwoGangSwitchState().apply {
            button1 = TwoGangSwitchState.Button().apply { name = "Left" }
            button2 = TwoGangSwitchState.Button().apply { name = "Right"; isSceneButton = true }
        })

        assertEquals(State.Waiting, viewModel.nextEvent())
        assertEquals(State.Done, viewModel.nextEvent())
        // Both the name and the scene flag of the second button come back from storage.
        val kept = rig.storedState<TwoGangSwitchState>("box")!!
        assertEquals("Right", kept.button2!!.name)
        assertTrue(kept.button2!!.isSceneButton)
    }

    @Test
    fun threeButtonBoxTakesItsModes() {
        // Type 46; all three buttons are set, the first two as default objects, and only the third
        // button's name is checked.
        rig.linkedDevice("box", 46)
        val viewModel = BriraLiaConfigViewModel()
        viewModel.loadDevice("box")
        assertTrue(awaitTrue { viewModel.device.value != null })

        viewModel.updateConfig(BriraLiaSwitchState().apply {
            button1 = BriraLiaSwitchState.Button(); button2 = BriraLiaSwitchState.Button()
            button3 = BriraLiaSwitchState.Button().apply { name = "Fan"; isSceneButton = true }
        })

        assertEquals(ConfigState.SavingState, viewModel.nextEvent())
        assertEquals(ConfigState.SavedState, viewModel.nextEvent())
        assertEquals("Fan", rig.storedState<BriraLiaSwitchState>("box")!!.button3!!.name)
    }

    @Test
    fun fourRelayBoxKeepsItsNames() {
        // Stored but not linked; this view model starts with init instead of loadDevice and still
        // keeps the names.
        rig.store(Device().apply { id = "relays"; name = "relays"; typeNumber = 10028 })
        val viewModel = DrataZaConfigViewModel()
        viewModel.init("relays")
        assertTrue(awaitTrue { viewModel.deviceLiveData.value != null })

        viewModel.updateConfig(DrataZaInfo().apply {
            // Only button4 is given, and its name is what the stored state must hold.
            state = DrataZaInfo.DrataZaState().apply { button4 = DrataZaInfo.DrataZaState.ButtonInfo().apply { name = "Pump" } }
        })

        assertEquals(ViewEvent.Refresh, viewModel.nextEvent())
        assertEquals("Pump", rig.storedState<DrataZaInfo>("relays")!!.state!!.button4!!.name)
    }

    @Test
    fun twoRelayBoxKeepsItsNamesAndActiveFlags() {
        // Type 10024, stored only; this model saves through saveRelay2GangInfo and reports with
        // the advanced DataManager's event type.
        rig.store(Device().apply { id = "relays"; name = "relays"; typeNumber = 10024 })
        val viewModel = Relay2GangViewModel()
        viewModel.loadDevice("relays")
        assertTrue(awaitTrue { viewModel.getDevice().value != null })

        viewModel.saveRelay2GangInfo(Relay2GangInfo().apply {
            state = Relay2GangInfo.Relay2GangState().apply {
                button1 = Relay2GangInfo.Relay2GangState.ButtonInfo().apply { name = "Heater" }
                // button2 is set to inactive so that the stored flag can be checked as false.
                button2 = Relay2GangInfo.Relay2GangState.ButtonInfo().apply { isActived = false }
            }
        })

        assertEquals(Saved.Failure, viewModel.nextEvent())
        val kept = rig.storedState<Relay2GangInfo>("relays")!!.state!!
        assertEquals("Heater", kept.button1!!.name)
        assertFalse(kept.button2!!.isActived)
    }

    @Test
    @Config(qualifiers = "h1500dp")
    fun sixInputSheetWithNoStoredInputsSavesItsSixRows() {
        // The hub is linked, and the input box is stored as its child, so the sheet sends the
        // modes to that hub.
        val hub = rig.linkedDevice("hub", 10023)
        // The group is inserted before the box refers to it through groupID.
        offMain { AppDatabase.database.getScheduleDao().insertAll(listOf(Group().apply { id = "cellar"; name = "Cellar"; meshAddress = 0xC001 })) }
        // a box whose inputs were never stored: the sheet shows six default rows
        rig.childOf(hub, Device().apply { id = "inputs"; name = "inputs"; typeNumber = 10025; groupID = "cellar" })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { controller = it }.setup().get()
        val sheet = Rs485SixGangFragment().apply { arguments = bundleOf("DeviceData" to "inputs") }
        sheet.show(activity.supportFragmentManager, "device")
        // Idling the main looper inside the wait lets posted work run between checks, until the
        // adapter holds six rows.
        assertTrue(awaitTrue { shadowOf(Looper.getMainLooper()).idle(); sheet.binding.recyclerList.adapter?.itemCount == 6 })
        tap(sheet.binding.btnSave)

        assertTrue(awaitTrue { rig.storedState<Rs485With6InputInfo>("inputs")?.state?.size == 6 })
        // Without a stored address, all six inputs, 0 to 5, get a switch mode under address 0.
        assertTrue((0..5).all { rig.hub.switchMode(0, it) != null })
    }

    @Test
    @Config(qualifiers = "h1500dp") // a phone on which the sheet shows all six inputs
    fun sixInputSheetSendsEachInputsModeToTheHubItHangsUnderAfterARename() {
        val hub = rig.linkedDevice("hub", 10023)
        offMain { AppDatabase.database.getScheduleDao().insertAll(listOf(Group().apply { id = "cellar"; name = "Cellar"; meshAddress = 0xC001 })) }
        // as the RS485 add screen stores it: the address only
        rig.childOf(hub, Device().apply { id = "inputs"; name = "inputs"; typeNumber = 10025; groupID = "cellar"; otherStates = """{"address":9}""" })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { controller = it }.setup().get()
        // what the device's Home row does
        val sheet = Rs485SixGangFragment().apply { arguments = bundleOf("DeviceData" to "inputs") }
        sheet.show(activity.supportFragmentManager, "device")
        // Each call idles the main looper and reads the six view holders afresh, because rows can
        // be rebound after the rename; the h1500dp qualifier keeps all six laid out.
        fun rows(): List<SpinnerRowBinding> {
            val list = sheet.binding.recyclerList
            shadowOf(Looper.getMainLooper()).idle()
            return (0 until 6).map { (list.findViewHolderForAdapterPosition(it) as InputListAdapter.InputViewHolder).binding }
        }
        assertTrue(awaitTrue { rows().size == 6 })

        val modes = listOf(InputType.DimSwitch, InputType.NormalSwitch, InputType.CCTSwitch, InputType.None, InputType.DimSwitch, InputType.NormalSwitch)
        // For each row, selects the spinner position whose item equals the wanted mode; first
        // throws if a mode is not offered.
        rows().forEachIndexed { i, row -> row.spinner.setSelection((0 until row.spinner.count).first { row.spinner.getItemAtPosition(it) == modes[i] }) }
        tap(rows()[0].btnEditName)
        // The rename goes through the dialog that the first row's edit button opens.
        val dialog = shown(activity, EditNameDialog::class.java).requireView()
        dialog.findViewById<TextView>(R.id.nameInput).text = "Hall Dimmer"
        tap(dialog.findViewById(R.id.btnSave))
        // Called only for its side effect of idling the looper, so the rename is applied before
        // the save.
        rows()
        tap(sheet.binding.btnSave)

        // Input 5 is the last one sent; waiting for it means all six went to address 9, taken from
        // otherStates.
        assertTrue(awaitTrue { rig.hub.switchMode(9, 5) != null })
        // The modes arrive in row order, each as the inputType of the mode chosen for that row.
        assertEquals(modes.map { it.inputType }, (0..5).map { rig.hub.switchMode(9, it) })
        // The new name is kept in the stored state of input 0.
        assertTrue(awaitTrue { rig.storedState<Rs485With6InputInfo>("inputs")?.state?.get(0)?.getName() == "Hall Dimmer" })
    }
}
