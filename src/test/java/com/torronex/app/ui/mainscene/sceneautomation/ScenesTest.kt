/*
 * Drives the scene screens and the add-scene view model under Robolectric against a SceneHome set
 * up again for each test, then checks what each step leaves on the test hub, in the local database
 * read through DataManager, and in toasts or view-model events. Tests get scenes in one of two
 * ways: storeScene writes them straight into the database, skipping hub and cloud, while
 * createScene saves them through AddSceneViewModel and waits for its Skipped event. Flows through
 * the add-scene host look up each screen again with current() after every tap, because the host
 * swaps its primary navigation fragment. Saves, loads and hub replies finish asynchronously, so
 * each check that depends on them polls with awaitTrue.
 */
package com.torronex.app.ui.mainscene.sceneautomation

import android.view.MotionEvent
import androidx.core.os.bundleOf
import app.common.JsonHelper
import app.dialog.ConfirmBottomSheet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.automation.AutomationCommand
import app.colorpicker.ColorPickerDialog
import app.devices.DeviceViewModel
import app.mainscene.scenelist.SceneAdapter
import app.mainscene.scenelist.SceneListFragment
import app.scene.actions.ActionSceneAdapter
import pickdevice.PickDeviceGroupAdapter
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.activity
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.action
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.current
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.row
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.events
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.show
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.tap
import com.torronex.app.ui.mainscene.sceneautomation.SceneHome.Companion.text
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.AddAutomationFragment
import com.torronex.app.ui.mainscene.sceneautomation.addautomation.nav.NavFragment as AutomationNavFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneState
import com.torronex.app.ui.mainscene.sceneautomation.addscene.AddSceneViewModel
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.AddSceneStepFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionfor1gangswitch.PickActionFor1GangFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickaction.pickactionforlight.PickActionForLightFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.PickDeviceTypeFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.dalveno.DalveNoDeviceFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.dalveno.DalveNoZoneFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.addscenestep.pickdevicetype.pickdevice.PickDeviceFragment
import com.torronex.app.ui.mainscene.sceneautomation.addscene.nav.NavFragment
import com.torronex.bean.Action
import com.torronex.bean.Automation
import com.torronex.bean.Device
import com.torronex.bean.DeviceType
import com.torronex.bean.Scene
import com.torronex.bean.SubMeshMapping
import com.torronex.bean.dao.AppDatabase
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import testing.awaitTrue
import testing.offMain

/**
 * The scene jobs as the app joins them: the scene list and its run button, the add/edit-scene
 * host with its step pickers, and the sync button, against the cloud stand-in and a stand-in hub.
 */
@RunWith(RobolectricTestRunner::class)
class ScenesTest {
    /**
     * JUnit 4 builds a new test-class instance for every test method, so each test gets its own
     * SceneHome with fresh servers and a fresh sign-in.
     */
    private val home = SceneHome()

    /**
     * start() signs in, seeds the device, group, mapping and zone rows, and waits until the hall
     * hub is online; every test counts on that state from its first line.
     */
    @Before
    fun setUp() = home.start()

    /**
     * stop() undoes start(): it closes the LAN link and the API server, clears the base-URL
     * property and the current user, and closes the database.
     */
    @After
    fun tearDown() = home.stop()

    /**
     * Writes a scene only to the local database, so neither the hub nor the cloud knows about it.
     * The scene gets id "s<number>" and name "Scene <number>"; each action gets id
     * "s<number>-a<index>" and is linked through sceneID. For example, storeScene(41, lampOn,
     * switchOff) stores s41 with actions s41-a0 and s41-a1.
     */
    private fun storeScene(number: Int, vararg actions: Action): Scene = offMain {
        val scene = Scene().apply { id = "s$number"; name = "Scene $number"; sceneNumber = number }
        AppDatabase.database.getConfigDao().insert(scene)
        // The ids and the scene link are set on the passed Action objects before the insert, so
        // callers that reuse those objects see the changed ids afterwards.
        actions.forEachIndexed { i, a -> a.id = "s$number-a$i"; a.sceneID = scene.id }
        AppDatabase.database.getSceneDao().insertAll(actions.toList())
        scene
    }

    @Test
    fun sceneListShowsTheStoredScenesWithTheirActionCount() {
        // Two actions on one scene, so the row's count text must be the action_count string filled
        // with "2".
        storeScene(41, action(home.lamp, "TURN_ON"), action(home.switch1, "TURN_OFF_1_1_BUTTON_SWITCH"))
        val screen = show(activity(), SceneListFragment())

        // The list fills asynchronously from the database, so the row is read only after the
        // adapter reports the scene.
        assertTrue(awaitTrue { screen.adapter.itemCount == 1 })
        // row() gives the list a fixed 1080×1920 layout so that the view holder at position 0
        // exists before it is read.
        val row = row(screen.binding.list, 0) as SceneAdapter.SceneViewHolder
        assertEquals("Scene 41", row.binding.subtitleText.text.toString())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.action_count, "2"), row.binding.titleText.text.toString())
        // With a scene in the list, the screen's title view is expected to stay hidden.
        assertEquals(View.GONE, screen.binding.title.visibility)
    }

    @Test
    fun runningASceneSendsRunSceneToTheHubOfItsDevices() {
        // At this point the scene exists only on the phone; the next statement pushes it to the
        // hub, with the lamp action routed to the hall hub through listHubID.
        storeScene(41, action(home.lamp, "TURN_ON"))
        val screen = show(activity(), SceneListFragment())
        assertTrue(awaitTrue { screen.adapter.itemCount == 1 })
        // the hub holds the scene as the app saved it
        offMain { home.dm.sendSceneToDevice(home.hubDevice, app.automation.SceneRequest.create(home.hubDevice,
            Scene().apply { sceneNumber = 41; actions = listOf(action(home.lamp, "TURN_ON").apply { listHubID = listOf("hub") }) }, false)) }
        // Waiting here makes sure the tap below runs a scene the hub already holds, rather than
        // racing the create request.
        assertTrue(awaitTrue { home.hub.sceneIds().contains(41) })

        // tap() first moves the main looper clock past the app's double-tap guard, then clicks the
        // play icon of the only row.
        tap((row(screen.binding.list, 0) as SceneAdapter.SceneViewHolder).binding.ivPlay)

        // The hub records every command it receives; a non-empty RUN_SCENE list shows the play
        // button reached the hub.
        assertTrue(awaitTrue { home.hubGot("RUN_SCENE").isNotEmpty() })
        // the hub knew scene 41 and ran it: the lamp behind it is on
        assertTrue(home.hub.meshLight(5).isOn)
        // the hub answered: the row leaves its running state
        assertTrue(awaitTrue { !screen.adapter.scenes[0].running })
        // The row is laid out again so the play icon's visibility is read from a holder bound
        // after the running flag cleared.
        assertEquals(View.VISIBLE, (row(screen.binding.list, 0) as SceneAdapter.SceneViewHolder).binding.ivPlay.visibility)
    }

    @Test
    fun theListAndTheTabOpenTheEditorsInTheMainHost() {
        storeScene(41, action(home.lamp, "TURN_ON"))
        // mainHostOn puts SceneListFragment at the main scene's destination, so the list's row
        // click navigates the real main nav host.
        val activity = SceneHome.mainHostOn(SceneListFragment::class.java)
        val list = SceneHome.mainScreen(activity) as SceneListFragment
        assertTrue(awaitTrue { list.adapter.itemCount == 1 })

        // a scene's row opens it in the scene editor
        tap(row(list.binding.list, 0).itemView)
        // After the row tap, the main host's screen is the add-scene NavFragment, and the editor
        // sits inside that fragment's own nav host.
        val host = SceneHome.mainScreen(activity) as NavFragment
        val editor = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        // The editor loads the scene's name and actions asynchronously; both must arrive before
        // checking them.
        assertTrue(awaitTrue { editor.binding.searchInput.text.toString() == "Scene 41" && editor.addSceneAdapter.itemCount == 1 })
        // An editor opened on an existing scene shows the delete button.
        assertEquals(View.VISIBLE, editor.binding.btnDelete.visibility)

        // the tab's add button opens the editor of the kind its spinner shows, empty
        val tab = SceneHome.mainScreen(SceneHome.mainHostOn(SceneAutomationFragment::class.java)) as SceneAutomationFragment
        // A second activity hosts the scene/automation tab; its add button, with the spinner left
        // at its starting choice, is expected to open the automation editor.
        tap(tab.binding.btnAdd)
        val automations = SceneHome.mainScreen(tab.requireActivity() as AppCompatActivity) as AutomationNavFragment
        val newAutomation = current(automations, R.id.fragment_add_automation_host_fragment) as AddAutomationFragment
        // An editor opened with no existing item hides the delete button.
        assertEquals(View.GONE, newAutomation.binding.btnDelete.visibility)
    }

    @Test
    fun aNewSceneIsStoredOnTheHubTheCloudAndThePhone() {
        val activity = activity()
        val host = show(activity, NavFragment())
        val screen = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        // The action goes straight into the view model and skips the pickers; the name comes from
        // the search input when save is tapped.
        screen.viewModel.addActions(listOf(action(home.lamp, "TURN_ON")))
        screen.binding.searchInput.setText("Evening")

        tap(screen.binding.btnSave)

        // The success toast shows the save finished; after it the hub, the phone and the
        // cloud-backed DataManager are read.
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.add_scene_successful) })
        val stored = offMain { home.dm.getScenes() }.single()
        assertEquals("Evening", stored.name)
        // The hub keeps the scene's lamp action under TURN_ON: deviceId 5 is the lamp's mesh
        // address and value [1] means on.
        assertEquals("[{\"deviceId\":5,\"value\":[1]}]", home.turnOn(stored.sceneNumber))
        assertEquals(listOf("lamp"), offMain { home.dm.getActionsForScene(stored.id) }.map { it.deviceID })
    }

    @Test
    fun aHubWithNoRoomLeftRefusesANewSceneAndNothingIsStored() {
        // A capacity of 0 makes the hub refuse any new scene.
        home.hub.setSceneCapacity(0)
        val host = show(activity(), NavFragment())
        val screen = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        screen.viewModel.addActions(listOf(action(home.lamp, "TURN_ON")))
        screen.binding.searchInput.setText("Evening")

        tap(screen.binding.btnSave)

        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.hub_has_run_out_of_space) })
        // Exactly one CREATE_SCENE arrives, so the refusal comes from the hub and the request is
        // not retried.
        assertEquals(1, home.hubGot("CREATE_SCENE").size)
        assertTrue(home.hub.sceneIds().isEmpty())
        // The phone stores nothing when the hub refuses, so no scene is left half-saved.
        assertTrue(offMain { home.dm.getScenes() }.isEmpty())
    }

    /**
     * Creates and saves a scene named "Evening" with the given actions through an activity-scoped
     * AddSceneViewModel. Event collection starts before initData, so no event is missed.
     * initData(null) sets up a new scene. The helper returns only after the Skipped event, which
     * these tests see at the end of a create. Returning the same event list lets callers keep
     * watching later saves.
     */
    private fun createScene(activity: AppCompatActivity, vararg actions: Action): Pair<AddSceneViewModel, MutableList<Any>> {
        val viewModel = ViewModelProvider(activity)[AddSceneViewModel::class.java]
        // events() collects in the activity's lifecycleScope into a synchronized list, because the
        // checks read it from the test thread.
        val events = events(activity, viewModel)
        viewModel.initData(null)
        viewModel.addActions(actions.toList())
        viewModel.saveScene("Evening")
        assertTrue(awaitTrue { events.contains(AddSceneState.Skipped) })
        return viewModel to events
    }

    @Test
    fun editingASceneSendsEditSceneAndRenamesIt() {
        val activity = activity()
        val (viewModel, events) = createScene(activity, action(home.lamp, "TURN_ON"))
        val stored = offMain { home.dm.getScenes() }.single()

        // The reference to the list left by the create is kept so the next wait can tell when
        // initData has swapped in the actions read back from storage.
        val created = viewModel.actions
        viewModel.initData(stored)
        // the stored actions have been read back
        assertTrue(awaitTrue { viewModel.actions !== created && viewModel.actions.size == 1 })
        // The lamp's TURN_ON is swapped for TURN_OFF, and any other device's actions are left
        // alone.
        viewModel.replaceActionsForDevice(listOf(action(home.lamp, "TURN_OFF")))
        viewModel.saveScene("Late evening")

        // Saving an existing scene ends with Confirmed, whereas a create ends with Skipped.
        assertTrue(awaitTrue { events.contains(AddSceneState.Confirmed) })
        // One EDIT_SCENE and no second create shows that the scene number stays the same while its
        // content changes on the hub.
        assertEquals(1, home.hubGot("EDIT_SCENE").size)
        assertEquals("[{\"deviceId\":5,\"value\":[0]}]", home.hubScene(stored.sceneNumber).get("TURN_OFF").toString())
        // The TURN_ON list is now empty, because the lamp moved to TURN_OFF with deviceId 5 and
        // value [0].
        assertEquals("[]", home.turnOn(stored.sceneNumber))
        assertEquals("Late evening", offMain { home.dm.getScenes() }.single().name)
        // The local actions are replaced as well, so only TURN_OFF remains for the scene.
        assertEquals(listOf("TURN_OFF"), offMain { home.dm.getActionsForScene(stored.id) }.map { it.actionType })
    }

    @Test
    fun deletingASceneRemovesItFromHubCloudAndPhone() {
        createScene(activity(), action(home.lamp, "TURN_ON"))
        val stored = offMain { home.dm.getScenes() }.single()
        // opened as the scene list's edit button opens it
        val host = show(activity(), NavFragment().apply { arguments = bundleOf("SCENE_DATA" to JsonHelper.gson.toJson(stored)) })
        val screen = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        // The delete button appears only once the passed scene has been taken in, so the wait
        // comes before the tap.
        assertTrue(awaitTrue { screen.binding.btnDelete.visibility == View.VISIBLE })

        tap(screen.binding.btnDelete)
        // The confirm sheet is added to the editor's parent fragment manager; single() also checks
        // that only one sheet is open.
        val sheet = screen.parentFragmentManager.fragments.filterIsInstance<ConfirmBottomSheet>().single()
        // Confirming on the sheet starts the delete; nothing is removed until the sheet's OK
        // button is tapped.
        tap(sheet.requireView().findViewById(R.id.confirm_sheet_ok))

        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.delete_successfully) })
        assertEquals(1, home.hubGot("DELETE_SCENE").size)
        assertTrue(home.hub.sceneIds().isEmpty())
        assertTrue(offMain { home.dm.getScenes() }.isEmpty())
        // The delete removes the scene's actions from the phone along with the scene itself.
        assertTrue(offMain { home.dm.getActionsForScene(stored.id) }.isEmpty())
    }

    @Test
    fun aSceneGoesOnlyToTheHubsOfItsDevicesAndWaitsForAllOfThem() {
        val activity = activity()
        val viewModel = ViewModelProvider(activity)[AddSceneViewModel::class.java]
        val events = events(activity, viewModel)
        viewModel.initData(null)
        // The lamp and wall switch sit behind the hall hub, while the attic light sits behind the
        // attic hub, which never answers.
        viewModel.addActions(listOf(action(home.lamp, "TURN_ON"), action(home.switch1, "TURN_OFF_1_1_BUTTON_SWITCH"),
            action(home.atticLight, "TURN_OFF")))

        // the attic hub does not answer: nothing is sent, and the screen names it
        viewModel.saveScene("Everywhere")
        // Saving first checks every hub the actions need; an unreachable hub ends the save with a
        // HubListState event that carries its name.
        assertTrue(awaitTrue { events.any { it is AddSceneState.HubListState } })
        assertEquals("Attic hub", (events.first { it is AddSceneState.HubListState } as AddSceneState.HubListState).hubList)
        // No CREATE_SCENE reaches even the reachable hall hub, so a scene is sent either to all of
        // its hubs or to none.
        assertTrue(home.hubGot("CREATE_SCENE").isEmpty())

        // without the attic light the scene goes to the hall hub alone: one request with the actions
        // of both of its devices
        viewModel.removeActionWrapper(viewModel.actionWrappersLiveData.value!!.first { it.deviceID == "atticlight" })
        viewModel.saveScene("Downstairs")
        assertTrue(awaitTrue { events.contains(AddSceneState.Skipped) })
        // One request carries the actions of both hall-hub devices, rather than one request per
        // device.
        assertEquals(1, home.hubGot("CREATE_SCENE").size)
        val number = offMain { home.dm.getScenes() }.single().sceneNumber
        assertEquals("[{\"deviceId\":5,\"value\":[1]}]", home.turnOn(number))
        // The 1-gang switch's TURN_OFF_1_1_BUTTON_SWITCH is stored on the hub under TURN_OFF as
        // deviceId 8, the switch's mesh address, with value [0].
        assertEquals("[{\"deviceId\":8,\"value\":[0]}]", home.hubScene(number).get("TURN_OFF").toString())
    }

    @Test
    fun pausingTheThinLayerOfADoubleCurtainGoesToItsPauseAddress() {
        // a double curtain at mesh address 40 behind the hub
        val curtain = Device().apply { id = "curtain"; name = "Curtain"; groupID = "living"; typeNumber = 22015; deviceTypeID = "t22015"; meshAddress = 40 }
        // Type row, device row and sub-mesh mapping follow SceneHome's seed; the mapping puts the
        // curtain under the hall hub, so the scene goes there.
        offMain {
            AppDatabase.database.getTouchlinkDao().insertAll(listOf(DeviceType().apply { id = "t22015"; typeNumber = 22015 }))
            AppDatabase.database.getResourceDao().insertAll(listOf(curtain))
            AppDatabase.database.getBluetoothDao().insertAll(listOf(SubMeshMapping().apply { id = "m-curtain"; deviceID = "curtain"; parentID = "hub" }))
        }

        // createScene saves through the view model and returns once the Skipped event arrives, so
        // the hub already holds the scene when it is read below.
        createScene(activity(), action(curtain, "PAUSE_THIN_CURTAIN"))

        // the thin layer opens at the curtain's own address and pauses one above it
        assertEquals("[{\"deviceId\":41,\"value\":[1]}]", home.turnOn(offMain { home.dm.getScenes() }.single().sceneNumber))
    }

    @Test
    fun aStepIsBuiltFromTypeThenDeviceThenAction() {
        val host = show(activity(), NavFragment())
        val addScene = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        // The add-step button replaces the editor with the step screen in the same nav host.
        tap(addScene.binding.btnAddStep)
        val step = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneStepFragment

        // On the step screen, the subtitle picks the target device and the title picks the action;
        // the device must be picked first.
        tap(step.binding.subtitleText)
        val types = current(host, R.id.fragment_add_scene_host_fragment) as PickDeviceTypeFragment
        // Row 2 of the type list is the 1-button switch type, so the device list below holds only
        // devices of that type.
        tap(row(types.binding.itemList, 2).itemView) // 1-button switch
        val devices = current(host, R.id.fragment_add_scene_host_fragment) as PickDeviceFragment
        assertTrue(awaitTrue { devices.adapter.groups.isNotEmpty() })
        // Only "switch" is listed, although all seed devices share the Living group, so the list
        // is filtered by the chosen type.
        assertEquals(listOf("switch"), devices.adapter.groups.single().deviceList.map { it.id })
        // The group row's left icon selects every device in the group, which here is just the wall
        // switch.
        tap((row(devices.binding.recyclerView, 0) as PickDeviceGroupAdapter.GroupViewHolder).binding.iconLeft)
        tap(devices.binding.btnSave)

        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneStepFragment })
        // The step fragment fetched before is used again, so returning from the picker brings back
        // the same instance that remembers the picked device.
        tap(step.binding.titleText)
        val picker = current(host, R.id.fragment_add_scene_host_fragment) as PickActionFor1GangFragment
        // In the 1-gang picker the bottom panel means on; the middle panel, used in a later test,
        // means off.
        tap(picker.binding.bottomPanel) // on
        tap(picker.binding.btnSave)
        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneStepFragment })
        assertEquals(text(R.string.on), step.binding.titleText.text.toString())
        tap(step.binding.actionButton)

        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneFragment })
        // The saved action carries the switch's id and mesh address 8 along with the
        // switch-specific action type.
        val picked = addScene.viewModel.actions.single()
        assertEquals("TURN_ON_1_1_BUTTON_SWITCH", picked.actionType)
        assertEquals("switch", picked.deviceID)
        assertEquals(8, picked.meshAddress)
        assertEquals(1, addScene.addSceneAdapter.itemCount)
    }

    /**
     * From the new-scene editor in [host]: adds a step, picks the lamp, lets [choose] set its action
     * in the light's action picker and saves it; gives the step screen.
     */
    private fun lampStep(host: NavFragment, choose: (PickActionForLightFragment) -> Unit): AddSceneStepFragment {
        val addScene = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        tap(addScene.binding.btnAddStep)
        val step = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneStepFragment
        tap(step.binding.subtitleText)
        val types = current(host, R.id.fragment_add_scene_host_fragment) as PickDeviceTypeFragment
        // Row 0 of the type list is the light type.
        tap(row(types.binding.itemList, 0).itemView) // light
        val devices = current(host, R.id.fragment_add_scene_host_fragment) as PickDeviceFragment
        assertTrue(awaitTrue { devices.adapter.groups.isNotEmpty() })
        // the group opens, and the lamp alone is ticked
        tap(row(devices.binding.recyclerView, 0).itemView)
        val group = row(devices.binding.recyclerView, 0) as PickDeviceGroupAdapter.GroupViewHolder
        // The inner list's positions follow the adapter's deviceList order, so the lamp's index in
        // that list is its row.
        tap(row(group.binding.listView, devices.adapter.groups[0].deviceList.indexOfFirst { it.id == "lamp" }).itemView)
        tap(devices.binding.btnSave)
        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneStepFragment })
        tap(step.binding.titleText)
        val picker = current(host, R.id.fragment_add_scene_host_fragment) as PickActionForLightFragment
        // choose runs while the light picker is current and must leave a valid action chosen
        // before btnSave is tapped.
        choose(picker)
        tap(picker.binding.btnSave)
        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneStepFragment })
        return step
    }

    @Test
    fun aBrightnessStepSetsTheLightsBrightnessWhenTheSceneRuns() {
        val host = show(activity(), NavFragment())
        val addScene = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        val step = lampStep(host) { picker ->
            tap(picker.binding.iconThree) // brightness
            // Brightness is set directly on the seek bar, on a 0–255 scale.
            picker.binding.brightnessBar.progress = 128
        }
        tap(step.binding.actionButton)
        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneFragment })
        addScene.binding.searchInput.setText("Reading")
        tap(addScene.binding.btnSave)
        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.add_scene_successful) })

        // A fresh activity shows the list, reading the scene saved above from the phone.
        val list = show(activity(), SceneListFragment())
        assertTrue(awaitTrue { list.adapter.itemCount == 1 })
        tap((row(list.binding.list, 0) as SceneAdapter.SceneViewHolder).binding.ivPlay)

        // 128 of 255 is sent as 50 %, and the hub sets the lamp to it
        assertTrue(awaitTrue { home.hubGot("RUN_SCENE").isNotEmpty() })
        // 128 × 100 / 255 is about 50.2, which becomes the lamp's lightness 50 on the hub once the
        // scene runs.
        assertTrue(awaitTrue { home.hub.meshLight(5).lightness == 50 })
    }

    @Test
    fun editingOneSceneThenAnotherShowsEachOnesName() {
        storeScene(41, action(home.lamp, "TURN_ON"))
        storeScene(42, action(home.lamp, "TURN_OFF"))
        val activity = SceneHome.mainHostOn(SceneListFragment::class.java)
        // Both scenes have the lamp; they differ in name and action type, so each round checks
        // that the editor shows only its own scene.
        listOf("Scene 41" to "TURN_ON", "Scene 42" to "TURN_OFF").forEach { (name, type) ->
            val list = SceneHome.mainScreen(activity) as SceneListFragment
            assertTrue(awaitTrue { list.adapter.itemCount == 2 })
            // The row is found by name, so the test does not rely on the order the list sorts
            // scenes in.
            tap(row(list.binding.list, list.adapter.scenes.indexOfFirst { it.name == name }).itemView)
            val editor = current(SceneHome.mainScreen(activity) as NavFragment, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
            // the scene's own steps have been read back
            assertTrue(awaitTrue { editor.viewModel.actions.singleOrNull()?.actionType == type })
            // Idling lets the name reach the search input before it is read.
            SceneHome.idle()
            assertEquals(name, editor.binding.searchInput.text.toString())
            // Back leaves the editor and returns the main host to the scene list for the next
            // round.
            activity.onBackPressedDispatcher.onBackPressed()
            SceneHome.idle()
        }
    }

    @Test
    fun aLightStepTakesItsColourFromTheColourPicker() {
        val host = show(activity(), NavFragment())
        val addScene = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        val step = lampStep(host) { picker ->
            tap(picker.binding.iconFour) // colour
            tap(picker.binding.btnPickColor)
            // The picker opens the colour dialog in its child fragment manager under the tag
            // "PickHSVColorDialog".
            val dialog = picker.childFragmentManager.findFragmentByTag("PickHSVColorDialog") as ColorPickerDialog
            // a touch on the hue ring straight below the centre, half way out: hue 270°, saturation 0.5
            val wheel = dialog.viewBinding.colorPicker
            // The wheel gets a 1000×1000 layout so that touch coordinates map to a known spot
            // relative to its centre at (500, 500).
            wheel.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            wheel.layout(0, 0, 1000, 1000)
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                // DOWN then UP at the same point, 220 px below the centre, counts as one touch on
                // the ring.
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 500f, 720f, 0))
            }
            // Closing the dialog hands the chosen colour back to the light picker.
            tap(dialog.viewBinding.btnClose)
        }

        assertEquals(text(R.string.change_color), step.binding.titleText.text.toString())
        tap(step.binding.actionButton)
        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneFragment })
        val picked = addScene.viewModel.actions.single()
        // Hue 270° on a 0–255 scale is 191.25, stored as 191; saturation 0.5 is 127.5, stored as
        // 128; brightness stays at its full 255.
        assertEquals(listOf("lamp", "CHANGE_COLOR_HSV", 191, 128, 255),
            listOf(picked.deviceID, picked.actionType, picked.h, picked.s, picked.brightness))
    }

    @Test
    fun editingAStepReplacesThatDevicesActions() {
        val host = show(activity(), NavFragment())
        val addScene = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        // The switch is added first, so its action is row 0 in the result list.
        addScene.viewModel.addActions(listOf(action(home.switch1, "TURN_ON_1_1_BUTTON_SWITCH"), action(home.lamp, "TURN_ON")))
        assertTrue(awaitTrue { addScene.addSceneAdapter.itemCount == 2 })

        // The edit button of a step opens the action picker for that step's device type directly,
        // skipping the type and device pickers.
        tap((row(addScene.binding.resultList, 0) as ActionSceneAdapter.ActionViewHolder).binding.btnEdit)
        val picker = current(host, R.id.fragment_add_scene_host_fragment) as PickActionFor1GangFragment
        tap(picker.binding.middlePanel) // off
        tap(picker.binding.btnSave)

        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneFragment })
        // The action count stays 2, so the switch's old action is replaced and not added to.
        assertTrue(awaitTrue { addScene.viewModel.actions.size == 2 && addScene.viewModel.actions.any { it.actionType == "TURN_OFF_1_1_BUTTON_SWITCH" } })
        // The lamp's action is untouched, which shows the edit affects only the edited device.
        assertEquals(listOf("TURN_ON"), addScene.viewModel.actions.filter { it.deviceID == "lamp" }.map { it.actionType })
    }

    @Test
    fun dmxZonesArePickedAsTheTargetsOfAStep() {
        val activity = activity()
        val host = show(activity, NavFragment())
        val addScene = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneFragment
        tap(addScene.binding.btnAddStep)
        val step = current(host, R.id.fragment_add_scene_host_fragment) as AddSceneStepFragment
        tap(step.binding.subtitleText)
        val types = current(host, R.id.fragment_add_scene_host_fragment) as PickDeviceTypeFragment
        // Row 1 of the type list is the DMX zone type, which opens a box picker instead of the
        // device picker.
        tap(row(types.binding.itemList, 1).itemView) // DMX zone

        val boxes = current(host, R.id.fragment_add_scene_host_fragment) as DalveNoDeviceFragment
        assertTrue(awaitTrue { boxes.adapter.groups.isNotEmpty() })
        // The group must be expanded through its collapse icon before its boxes are laid out.
        tap(row(boxes.binding.root.findViewById(R.id.rvData), 0).itemView.findViewById(R.id.ivCollapse))
        val group = row(boxes.binding.root.findViewById(R.id.rvData), 0).itemView as ViewGroup
        val box = row(group.findViewById(R.id.rvDeviceChild), 0).itemView
        assertEquals("DMX box", box.findViewById<TextView>(R.id.tvDeviceName).text.toString())
        // This button on the box's row opens that box's zone list.
        tap(box.findViewById(R.id.btnPrisaDex))

        val zones = current(host, R.id.fragment_add_scene_host_fragment) as DalveNoZoneFragment
        // The box's two zones come from SceneHome's seed rows: Bar at address 1 and Stage at
        // address 2.
        assertTrue(awaitTrue { zones.zoneAdapter.zones.size == 2 })
        // Row 1 is Stage, so the pick holds one zone.
        tap(row(zones.binding.root.findViewById(R.id.rvData), 1).itemView) // Stage
        tap(zones.binding.root.findViewById(R.id.btnSave))

        assertTrue(awaitTrue { current(host, R.id.fragment_add_scene_host_fragment) is AddSceneStepFragment })
        // The pick is kept in the activity-scoped DeviceViewModel as a pair of the box and its
        // chosen zones, and not on the step screen itself.
        val picked = ViewModelProvider(activity)[DeviceViewModel::class.java].deviceZonesData.value!!
        assertEquals("dmx", picked.first.id)
        assertEquals(listOf("Stage"), picked.second.map { it.name })
        // The step subtitle fills zone_count_format with the box name and the zone count as a
        // string.
        assertEquals(text(R.string.zone_count_format).format("DMX box", "1"), step.binding.subtitleText.text.toString())
    }

    @Test
    fun syncSendsTheAutomationListToTheHubs() {
        // Only rule 77 is stored on the phone.
        offMain { AppDatabase.database.getSensorDao().insertAll(listOf(Automation().apply { id = "r"; ruleNumber = 77 })) }
        // the hub still runs rule 5, which the phone no longer has, besides rule 77
        listOf(5, 77).forEach { rule ->
            offMain { home.dm.sendCommand(home.hubDevice, AutomationCommand.create(home.hubDevice, Automation().apply { ruleNumber = rule }, false)) }
            // Each rule is confirmed on the hub before the next is sent, so both are in place
            // before the sync.
            assertTrue(awaitTrue { home.hub.triggerIds().contains(rule) })
        }
        val screen = show(activity(), SceneAutomationFragment())

        tap(screen.binding.btnSync)

        assertTrue(awaitTrue { ShadowToast.getTextOfLatestToast() == text(R.string.sync_success) })
        // Sync sends one CLEAN_TRIGGER_LIST to the hub before it sends the phone's rules.
        assertEquals(1, home.hubGot("CLEAN_TRIGGER_LIST").size)
        // After sync the hub holds only the phone's rule 77; rule 5 is gone.
        assertEquals(setOf(77), home.hub.triggerIds())
    }
}
