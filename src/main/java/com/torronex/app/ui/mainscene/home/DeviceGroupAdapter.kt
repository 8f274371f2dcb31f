/*
 * Shows each home-screen group as a RecyclerView row with an avatar, name, device count, an on/off
 * switch, a 0–255 brightness bar and an expandable two-column grid of its devices. setGroups
 * stores the list; onBindViewHolder calls GroupViewHolder.bind to fill the row and build a fresh
 * DeviceAdapter, then attaches the row-level handlers. Actions at either level change the shared
 * Device and Zone objects in place, recompute the row's switch and brightness summary, and pass
 * the change on to DeviceActionListener. Row handlers look up their group through adapterPosition
 * when the event fires, while the nested grid's callbacks keep the GroupWrapper captured at bind
 * time.
 */
package com.torronex.app.ui.mainscene.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attrs.ApplicationHolder
import app.common.runSafely
import app.databinding.DeviceControlsBinding
import app.util2.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.torronex.bean.Device
import com.torronex.bean.Group
import com.torronex.bean.GroupWrapper
import com.torronex.bean.Relay2GangInfo
import com.torronex.bean.DrataZaInfo
import com.torronex.bean.BriraLiaSwitchState
import com.torronex.bean.TwoGangSwitchState
import com.torronex.bean.Zone
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import com.kyleduo.switchbutton.SwitchButton
import device.type.DeviceType2 as DeviceType
import app.common.JsonHelper

/**
 * Holds only the group list and the listener. A null listener means changes are still applied to
 * the models and views but are reported nowhere.
 */
class DeviceGroupAdapter() :
    RecyclerView.Adapter<DeviceGroupAdapter.GroupViewHolder>() {
    /**
     * Stored by reference, so every change made here to a GroupWrapper, Device or Zone is visible
     * to whoever passed the list in. It stays null until setGroups runs, and getItemCount then
     * reports 0.
     */
    private var groups: List<GroupWrapper>? = null
    var listener: DeviceActionListener? = null

    /**
     * The view type i is ignored, so every row inflates the same item_mainscene_group layout
     * through data binding.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): GroupViewHolder {
        val binding = DataBindingUtil.inflate<DeviceControlsBinding>(
            LayoutInflater.from(viewGroup.context), R.layout.item_mainscene_group, viewGroup, false)
        return GroupViewHolder(binding.root, binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(viewHolder : GroupViewHolder, position: Int) {
        // Fills the row first and then replaces the handlers a recycled view still carries from
        // its previous position.
        runSafely {
            viewHolder.bind(groups!![position])
            viewHolder.binding.switchButton.setOnClickListener {
                runSafely {
                    // The position is read when the click happens, not captured at bind, so the
                    // handler keeps targeting the right group if rows shift without a rebind.
                    val groupWrapper = groups!![viewHolder.adapterPosition]
                    val on = (it as SwitchButton).isChecked

                    // Offline devices keep their last known state, while the listener still
                    // receives the whole GroupWrapper.
                    groupWrapper.deviceList.forEach { device ->
                        if (device.isOnline) {
                            device.setOnStatusToOtherState(on)
                        }
                    }
                    // Redraws the nested grid so each device tile shows the state just set.
                    viewHolder.deviceAdapter?.notifyDataSetChanged()
                    listener?.onGroupOnStatusChanged(on, groupWrapper)
                }
            }
            viewHolder.binding.ivGroupAvatar.setOnSafeClickListener {
                runSafely {
                    val groupWrapper = groups!![viewHolder.adapterPosition]
                    // Tapping the avatar of a group with no devices does nothing.
                    if (groupWrapper.deviceList.isEmpty()){
                        return@runSafely
                    }
                    listener?.onGroupClicked(groupWrapper.group)
                    val name = groupWrapper.group.name
                }
            }
            viewHolder.binding.levelSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {}
                override fun onStartTrackingTouch(p0: SeekBar?) {
                }
                // Acts only when the finger lifts, so one drag produces a single change rather
                // than one per step. The value lies in 0..255 because bind sets max to 255, and
                // only online lights take it.
                override fun onStopTrackingTouch(p0: SeekBar) {
                    runSafely {
                        val progress = p0.progress
                        val groupWrapper = groups!![viewHolder.adapterPosition]
                        groupWrapper.deviceList.forEach { device ->
                            if (device.isLight && device.isOnline)
                                device.brightness = progress
                        }
                        viewHolder.deviceAdapter?.notifyDataSetChanged()
                        listener?.onGroupBrightnessChanged(progress, groupWrapper)
                    }
                }
            })

            viewHolder.binding.layoutInformation.setOnSafeClickListener {
                runSafely {
                    // Reports the tapped group's Group model, looked up by its current position.
                    listener?.onGroupInfoClicked(groups!![viewHolder.adapterPosition].group)
                }
            }

            // The expanded state is kept on the GroupWrapper, so a later bind of the same group
            // restores it at 418.
            viewHolder.binding.powerToggle.setOnCheckedChangeListener { _, isChecked ->
                runSafely {
                    val groupWrapper = groups!![viewHolder.adapterPosition]
                    groupWrapper.isExpand = isChecked
                    if (groupWrapper.isExpand) {
                        viewHolder.binding.listView.visibility = View.VISIBLE
                    } else {
                        viewHolder.binding.listView.visibility = View.GONE
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setGroups(groups: List<GroupWrapper>?) {
        // Replaces the whole list and rebinds every row, with no diffing of old against new.
        this.groups = groups
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return groups?.size ?: 0
    }

    /**
     * Declared inner so that the nested grid's callbacks can forward through the adapter's
     * listener.
     */
    inner class GroupViewHolder(private val view: View, val binding: DeviceControlsBinding) : RecyclerView.ViewHolder(view) {
        /**
         * Rebuilt on every bind. The row handlers use it to redraw the child tiles after a
         * group-wide change.
         */
        var deviceAdapter: DeviceAdapter? = null

        fun bind(groupWrapper: GroupWrapper) {
            runSafely {
                // Groups without an image get the ic_bedroom drawable. With a URI, ic_bedroom
                // appears only if Glide fails to load it. Both paths crop to the view and then
                // round the corners by radius_normal.
                if (groupWrapper.group.imageUri.isNullOrEmpty()) {
                    Glide.with(ApplicationHolder.application.getApplicationContext())
                        .load(R.drawable.ic_bedroom)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(ApplicationHolder.application.applicationContext.resources.getDimensionPixelSize(R.dimen.radius_normal))
                        )
                        .into(binding.ivGroupAvatar)
                } else {
                    Glide.with(ApplicationHolder.application.getApplicationContext())
                        .load(groupWrapper.group.imageUri)
                        .error(R.drawable.ic_bedroom)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(ApplicationHolder.application.applicationContext.resources.getDimensionPixelSize(R.dimen.radius_normal))
                        )
                        .into(binding.ivGroupAvatar)
                }

                binding.nameView.text = groupWrapper.group.name
                binding.valueView.text = String.format("%s %s", groupWrapper.deviceList.size.toString(), " devices")
                // Max is set before progress, so brightness values above the SeekBar's default max
                // of 100 are not clamped.
                binding.levelSeekBar.max = 255

                if (groupWrapper.deviceList.isNotEmpty()) {
                    // The switch shows on when at least one online device reports on. It is set
                    // without the toggle animation, so recycled rows don't animate into their
                    // state.
                    binding.switchButton.setCheckedImmediately(groupWrapper.deviceList.any { it.onStatusInOtherState && it.isOnline })

                    // A light counts here only if DataManager reports its id online. When none
                    // does, the bar falls back to 0.
                    val lightDevices = groupWrapper.deviceList
                        .filter { it.isLight && DataManager.getInstance().isDeviceOnline(it.id) }
                    if (lightDevices.isNotEmpty()) {
                        // Online RS485 hubs report the brightest of their zones
                        binding.levelSeekBar.progress = lightDevices.maxOf {
                            // For example, an online light at 120 and an online hub whose zones
                            // are at 40 and 200 give a progress of 200. A hub with null dmxZones
                            // contributes 0.
                            if ((it.isHubRs485 || it.isHubRs485CCT || it.isHubRs485Dim) && it.isOnline) {
                                it.dmxZones?.maxOfOrNull { zone -> zone.brightness } ?: 0
                            } else {
                                if (it.isLight && it.isOnline) it.brightness else 0
                            }
                        }
                    } else {
                        binding.levelSeekBar.progress = 0
                    }
                } else {
                    binding.switchButton.isChecked = false
                    binding.levelSeekBar.progress = 0
                }
                // Each callback of this new adapter closes over this bind's groupWrapper and
                // binding, not over an adapter position.
                deviceAdapter = DeviceAdapter(groupWrapper.deviceList)
                deviceAdapter?.listener = object : DeviceAdapter.OnDeviceActionListener {
                    override fun onChannelToggled(checked: Boolean, device: Device, channel: Int) {
                        runSafely {
                            // The device's otherStates JSON is parsed into DrataZaInfo. A fresh
                            // object is used when the string is empty or parsing yields null.
                            var fourGangSwitchState: DrataZaInfo? = null

                            if (!device.otherStates.isNullOrEmpty()) {
                                fourGangSwitchState = JsonHelper.gson.fromJson(device.otherStates, DrataZaInfo::class.java)
                            }
                            if (fourGangSwitchState == null) {
                                fourGangSwitchState = DrataZaInfo()
                            }
                            if (fourGangSwitchState.state == null) {
                                fourGangSwitchState.state = DrataZaInfo.DrataZaState()
                            }
                            // Missing buttons are filled in so the write below always finds its
                            // target and the stored JSON always carries all four buttons.
                            if (fourGangSwitchState.state?.button1 == null) {
                                fourGangSwitchState.state?.button1 = DrataZaInfo.DrataZaState.ButtonInfo()
                            }
                            if (fourGangSwitchState.state?.button2 == null) {
                                fourGangSwitchState.state?.button2 = DrataZaInfo.DrataZaState.ButtonInfo()
                            }
                            if (fourGangSwitchState.state?.button3 == null) {
                                fourGangSwitchState.state?.button3 = DrataZaInfo.DrataZaState.ButtonInfo()
                            }
                            if (fourGangSwitchState.state?.button4 == null) {
                                fourGangSwitchState.state?.button4 = DrataZaInfo.DrataZaState.ButtonInfo()
                            }

                            // Channel numbers outside 1..4 change no button, but otherStates is
                            // still rewritten with the defaults filled in above.
                            when (channel) {
                                1 -> {
                                    fourGangSwitchState.state?.button1?.state = checked
                                }

                                2 -> {
                                    fourGangSwitchState.state?.button2?.state = checked
                                }

                                3 -> {
                                    fourGangSwitchState.state?.button3?.state = checked
                                }

                                4 -> {
                                    fourGangSwitchState.state?.button4?.state = checked
                                }
                            }

                            // Stored on the shared Device, so the grid and any later bind read the
                            // new button state.
                            device.otherStates = JsonHelper.gson.toJson(fourGangSwitchState)

                            val anyOn = groupWrapper.deviceList.any { it.onStatusInOtherState && it.isOnline }
                            // Setting isChecked in code doesn't trigger the click listener from
                            // onBindViewHolder, so this only changes the display and sends no
                            // group-wide change.
                            if (binding.switchButton.isChecked != anyOn) {
                                binding.switchButton.isChecked = anyOn
                            }
                            // Reports the change after otherStates and the group switch have both
                            // been updated.
                            listener?.onFourGangStateChanged(checked, device, channel)
                        }
                    }

                    override fun onChannelSwitched(checked: Boolean, device: Device, channel: Int) {
                        runSafely {
                            // The same parse, fill and write pattern as onChannelToggled, with two
                            // buttons. Channels other than 1 or 2 leave both buttons as they were.
                            var twoGangSwitchState: Relay2GangInfo? = null

                            if (!device.otherStates.isNullOrEmpty()) {
                                twoGangSwitchState = JsonHelper.gson.fromJson(device.otherStates, Relay2GangInfo::class.java)
                            }
                            if (twoGangSwitchState == null) {
                                twoGangSwitchState = Relay2GangInfo()
                            }
                            if (twoGangSwitchState.state == null) {
                                twoGangSwitchState.state = Relay2GangInfo.Relay2GangState()
                            }
                            if (twoGangSwitchState.state?.button1 == null) {
                                twoGangSwitchState.state?.button1 = Relay2GangInfo.Relay2GangState.ButtonInfo()
                            }
                            if (twoGangSwitchState.state?.button2 == null) {
                                twoGangSwitchState.state?.button2 = Relay2GangInfo.Relay2GangState.ButtonInfo()
                            }

                            when (channel) {
                                1 -> {
                                    twoGangSwitchState.state?.button1?.state = checked
                                }

                                2 -> {
                                    twoGangSwitchState.state?.button2?.state = checked
                                }
                            }

                            device.otherStates = JsonHelper.gson.toJson(twoGangSwitchState)

                            val anyOn = groupWrapper.deviceList.any { it.onStatusInOtherState && it.isOnline }
                            if (binding.switchButton.isChecked != anyOn) {
                                binding.switchButton.isChecked = anyOn
                            }
                            // Reports the change to the host, after the rewrite, through
                            // onTwoGangStateChanged.
                            listener?.onTwoGangStateChanged(checked, device, channel)
                        }
                    }

                    override fun onChannelStateChanged(checked: Boolean, device: Device, channel: Int) {
                        runSafely {
                            var briraLiaSwitchState: BriraLiaSwitchState? = null
                            var twoGangSwitchState: TwoGangSwitchState? = null
                            // Only AC 2-button and AC 3-button box switches have otherStates
                            // rewritten. For any other device the group switch is still recomputed
                            // and onBriraLiaStateChanged still fires.
                            if (device.isBoxSwitchAC2Button) {
                                if (!device.otherStates.isNullOrEmpty()) {
                                    twoGangSwitchState = JsonHelper.gson.fromJson(device.otherStates, TwoGangSwitchState::class.java)
                                }
                                if (twoGangSwitchState == null) {
                                    twoGangSwitchState = TwoGangSwitchState()
                                }
                                if (twoGangSwitchState.button1 == null) {
                                    twoGangSwitchState.button1 = TwoGangSwitchState.Button()
                                }
                                if (twoGangSwitchState.button2 == null) {
                                    twoGangSwitchState.button2 = TwoGangSwitchState.Button()
                                }

                                // A channel 3 event for an AC 2-button switch changes no button.
                                when (channel) {
                                    1 -> {
                                        twoGangSwitchState.button1?.state = checked
                                    }

                                    2 -> {
                                        twoGangSwitchState.button2?.state = checked
                                    }
                                }

                                device.otherStates = JsonHelper.gson.toJson(twoGangSwitchState)
                            } else if (device.isBoxSwitchAC3Button) {
                                if (!device.otherStates.isNullOrEmpty()) {
                                    briraLiaSwitchState = JsonHelper.gson.fromJson(device.otherStates, BriraLiaSwitchState::class.java)
                                }
                                if (briraLiaSwitchState == null) {
                                    briraLiaSwitchState = BriraLiaSwitchState()
                                }
                                if (briraLiaSwitchState.button1 == null) {
                                    briraLiaSwitchState.button1 = BriraLiaSwitchState.Button()
                                }
                                if (briraLiaSwitchState.button2 == null) {
                                    briraLiaSwitchState.button2 = BriraLiaSwitchState.Button()
                                }
                                if (briraLiaSwitchState.button3 == null) {
                                    briraLiaSwitchState.button3 = BriraLiaSwitchState.Button()
                                }

                                // Any channel other than 1, 2 or 3 leaves all three buttons as
                                // they were.
                                when (channel) {
                                    1 -> {
                                        briraLiaSwitchState.button1?.state = checked
                                    }

                                    2 -> {
                                        briraLiaSwitchState.button2?.state = checked
                                    }

                                    3 -> {
                                        briraLiaSwitchState.button3?.state = checked
                                    }
                                }

                                device.otherStates = JsonHelper.gson.toJson(briraLiaSwitchState)
                            }

                            val anyOn = groupWrapper.deviceList.any { it.onStatusInOtherState && it.isOnline }
                            if (binding.switchButton.isChecked != anyOn) {
                                binding.switchButton.isChecked = anyOn
                            }
                            listener?.onBriraLiaStateChanged(checked, device, channel)
                        }
                    }

                    override fun onBrightnessChanged(brightness: Int, device: Device) {
                        runSafely {
                            // The Device is updated before the summary is recomputed, so its new
                            // value takes part in the maximum.
                            device.brightness = brightness
                            // Uses the same max rule as bind, but here each device's own isOnline
                            // decides and DataManager is not asked. For example, lights at 80 and
                            // 150 with one of them offline show whichever value belongs to the
                            // online one.
                            binding.levelSeekBar.progress = groupWrapper.deviceList.maxOf {
                                if ((it.isHubRs485 || it.isHubRs485CCT || it.isHubRs485Dim) && it.isOnline) {
                                    it.dmxZones?.maxOfOrNull { zone -> zone.brightness } ?: 0
                                } else {
                                    if (it.isLight && it.isOnline) it.brightness else 0
                                }
                            }
                            listener?.onDeviceBrightnessChanged(brightness, device)
                        }
                    }

                    override fun onZoneClicked(item: Zone, device: Device) {
                        // Passes the zone selection on unchanged.
                        listener?.onZoneSelected(item, device)
                    }

                    override fun onZoneBrightnessChanged(brightness: Int, zone: Zone, device: Device) {
                        // Updating the zone in place lets the hub's zone maximum on the next line
                        // include the new value.
                        zone.brightness = brightness
                        binding.levelSeekBar.progress = groupWrapper.deviceList.maxOf {
                            if ((it.isHubRs485 || it.isHubRs485CCT || it.isHubRs485Dim) && it.isOnline) {
                                it.dmxZones?.maxOfOrNull { zone -> zone.brightness } ?: 0
                            } else {
                                if (it.isLight && it.isOnline) it.brightness else 0
                            }
                        }
                        listener?.onZoneBrightnessChanged(brightness, zone, device)
                    }

                    override fun onZoneToggled(on: Boolean, zone: Zone, device: Device) {
                        runSafely {
                            // The group switch is recomputed after the zone change, using each
                            // device's on-state and online flag.
                            zone.isOnStatus = on
                            val anyOn = groupWrapper.deviceList.any { it.onStatusInOtherState && it.isOnline }
                            if (binding.switchButton.isChecked != anyOn) {
                                binding.switchButton.isChecked = anyOn
                            }
                            listener?.onZoneOnStatusChanged(on, zone, device)
                        }
                    }

                    override fun onDeviceToggled(on: Boolean, device: Device) {
                        runSafely {
                            // The device is updated first, so the anyOn check below already counts
                            // its new state.
                            device.setOnStatusToOtherState(on)
                            val anyOn = groupWrapper.deviceList.any { it.onStatusInOtherState && it.isOnline }
                            if (binding.switchButton.isChecked != anyOn) {
                                binding.switchButton.isChecked = anyOn
                            }
                            listener?.onDeviceOnStatusChanged(on, device)
                        }
                    }

                    override fun onDeviceClicked(item: Device) {
                        runSafely {
                            listener?.onDeviceClicked(item)
                        }
                    }
                }
                // Two columns, so tiles that return span 1 sit in pairs and the rest take a full
                // row.
                val gridLayoutManager = GridLayoutManager(
                    ApplicationHolder.application.applicationContext,
                    2
                )
                gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // For example, a SWITCH tile returns 1 and shares its row, while a light
                        // or any other type returns 2. If deviceAdapter is null the type is null,
                        // which also gives 2.
                        val deviceType = deviceAdapter?.getItemViewType(position)
                        if (deviceType == DeviceType.SWITCH.code
                            || deviceType == DeviceType.CURTAIN.code
                            || deviceType == DeviceType.SENSOR.code
                            || deviceType == DeviceType.REMOTE.code
                        ) {
                            return 1
                        }
                        return 2
                    }
                }
                binding.listView.layoutManager = gridLayoutManager
                binding.listView.adapter = deviceAdapter

                // bind runs before onBindViewHolder attaches the new toggle listener. Setting
                // powerToggle here can therefore fire the listener from a previous binding. That
                // listener resolves the group by adapterPosition and writes back the same isExpand
                // value.
                if (groupWrapper.isExpand) {
                    binding.listView.visibility = View.VISIBLE
                    binding.powerToggle.isChecked = true
                } else {
                    binding.listView.visibility = View.GONE
                    binding.powerToggle.isChecked = false
                }
            }
        }
    }

    /**
     * Group-level callbacks come from the row widgets; device- and zone-level ones come from the
     * nested grid. Each fires only after the models and row summary have been updated.
     */
    interface DeviceActionListener {
        fun onZoneOnStatusChanged(on: Boolean, zone: Zone, device: Device)

        fun onGroupBrightnessChanged(brightness: Int, groupWrapper: GroupWrapper)

        /**
         * Fired from onChannelStateChanged for every device type, including those whose
         * otherStates was left untouched.
         */
        fun onBriraLiaStateChanged(checked: Boolean, device: Device, channel: Int)

        fun onDeviceBrightnessChanged(brightness: Int, device: Device)

        fun onGroupClicked(item: Group)

        fun onZoneSelected(item: Zone, device: Device)

        /**
         * Fired from onChannelSwitched once the Relay2GangInfo state has been written to
         * otherStates.
         */
        fun onTwoGangStateChanged(checked: Boolean, device: Device, channel: Int)
        fun onZoneBrightnessChanged(brightness: Int, zone: Zone, device: Device)
        fun onDeviceClicked(item: Device)
        fun onGroupInfoClicked(item: Group)
        fun onDeviceOnStatusChanged(on: Boolean, device: Device)
        fun onGroupOnStatusChanged(on: Boolean, groupWrapper: GroupWrapper)
        /**
         * Fired from onChannelToggled once the four-button DrataZaInfo state has been written to
         * otherStates.
         */
        fun onFourGangStateChanged(checked: Boolean, device: Device, channel: Int)
    }
}
