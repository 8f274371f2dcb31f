/*
 * Shows a mixed list of smart-home devices in a RecyclerView, with a different row layout for each
 * device kind. User taps, switch changes, brightness drags and zone events all go to one
 * OnDeviceActionListener. getItemViewType sorts each Device into a DeviceType2 code by testing its
 * flags. onCreateViewHolder inflates the matching data-binding layout and wraps it in a holder.
 * onBindViewHolder calls that holder's bindDevice and then attaches listeners that capture the
 * bound Device. Several holders read per-button state, names and visibility from
 * device.otherStates as JSON through the shared Gson instance, and most of them ask DataManager
 * whether the device is online.
 */
package com.torronex.app.ui.mainscene.home

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.attrs.ApplicationHolder
import app.common.JsonHelper
import app.common.runSafely
import app.databinding.DeviceItemBinding4 as ItemMainsceneGroupCurtainBinding
import app.databinding.BrightnessDeviceBinding as ItemMainsceneGroupDeviceBinding
import app.databinding.TextImageItemBinding as ItemMainsceneGroupDoorSensorBinding
import app.databinding.DeviceStatusBindingBase as ItemMainsceneGroupElectricityMeterBinding
import app.databinding.DeviceItemWithButtonsBaseBinding as ItemMainsceneGroupRelayFourGangBinding
import app.databinding.DeviceButtonsBinding as ItemMainsceneGroupRelayTwoGangBinding
import app.databinding.AbstractDeviceNameBinding as ItemMainsceneGroupRemoteBinding
import app.databinding.DeviceListBaseBinding as ItemMainsceneGroupRs485BoxBinding
import app.databinding.DeviceItemBinding8 as ItemMainsceneGroupSensorBinding
import app.databinding.SwitchItemBaseBinding2 as ItemMainsceneGroupSocketBinding
import app.databinding.SwitchRowBinding as ItemMainsceneGroupSwitch1GangBinding
import app.databinding.DeviceCardBaseBinding as ItemMainsceneGroupSwitchBinding
import app.databinding.ItemSwitchBinding as ItemMainsceneGroupSwitchThreeGangBinding
import app.databinding.DeviceButtonsItemBinding as ItemMainsceneGroupSwitchTwoGangBinding
import app.databinding.SensorDeviceBinding as ItemMainsceneGroupTemperatureHumidityBinding
import app.util2.formatHourMinute
import app.util2.setOnSafeClickListener
import com.torronex.bean.Device
import com.torronex.bean.DoorSensorData
import com.torronex.bean.VelraTraSwitchState
import com.torronex.bean.Relay2GangInfo
import com.torronex.bean.DrataZaInfo
import com.torronex.bean.Rs485ElectricityMeterInfo
import com.torronex.bean.Rs485TemperatureHumidityInfo
import com.torronex.bean.TemperatureHumidityData
import com.torronex.bean.BriraLiaSwitchState
import com.torronex.bean.TwoGangSwitchState
import com.torronex.bean.Zone
import com.torronex.bean.dao.DataManager
import com.torronex.lifi_home.R
import device.type.DeviceType2
import java.util.Date

/**
 * Keeps the list passed to the constructor and only reads it, never copying or changing it. If the
 * caller changes the list's contents, it has to notify the adapter or replace it so that
 * RecyclerView sees the new count and types. A null list is allowed and shows as an empty list.
 */
class DeviceAdapter(val devices: List<Device>?) :
    RecyclerView.Adapter<ViewHolder>() {

    /**
     * Receives every user event from the rows. Null is allowed: each call site uses a safe call,
     * so events are simply dropped. The lambdas read this field when an event fires, not when they
     * are attached, so a listener assigned after binding still receives later events.
     */
    var listener: OnDeviceActionListener? = null

    // The row click helpers beside this adapter read these in their Java-bean form.
    @JvmName("listenerOf")
    fun getListener() = listener

    /**
     * The Kotlin property devices already compiles to a JVM getDevices(), so this function needs
     * its own JVM name, devicesOf, to avoid a signature clash. listenerOf above is renamed for the
     * same reason against the listener property's getter.
     */
    @JvmName("devicesOf")
    fun getDevices() = devices

    /**
     * A null list counts as zero rows. RecyclerView therefore never asks getItemViewType or
     * onBindViewHolder about a position while devices is null.
     */
    override fun getItemCount(): Int {
        return devices?.size ?: 0
    }

    /**
     * Tests the device flags in a fixed order and returns the first match, so a device with
     * several flags gets the earliest branch. For example, a device that is both
     * isBoxSwitchAC3Button and isSwitch becomes SWITCH_3_GANG, not SWITCH. Every code returned
     * here has to be handled in onCreateViewHolder. Anything not matched becomes LIGHT, which
     * reaches the final else there. Reordering these branches changes which layout some devices
     * get.
     */
    override fun getItemViewType(position: Int): Int {
        // The !! depends on getItemCount returning 0 for a null list, so this line only runs with
        // a non-null list and a position inside it.
        val device = devices!![position]
        // Wall one-gang switches and these three box-switch variants all share the single-switch
        // row, which has one on/off control.
        if (device.is1GangWallSwitch || device.isBoxWattageSwitch || device.isBoxSwitchAC1Button || device.isBoxSwitchAC3ButtonPushDim) {
            return DeviceType2.SWITCH_1_GANG.code
        } else if (device.isBoxSwitchAC3Button) {
            return DeviceType2.SWITCH_3_GANG.code;
        } else if (device.isBoxSwitchAC2Button || device.is2GangWallSwitch) {
            return DeviceType2.SWITCH_2_GANG.code;
        } else if (device.isRs485Relay2Gang) {
            return DeviceType2.RELAY_2_GANG.code;
        } else if (device.isRs485DrataZa) {
            return DeviceType2.RELAY_4_GANG.code;
        } else if (device.isSwitch) {
            return DeviceType2.SWITCH.code;
        } else if (device.isSocket) {
            return DeviceType2.SOCKET.code;
        } else if (device.isCurtainType) {
            return DeviceType2.CURTAIN.code;
        } else if (device.isSensor && !device.isTemperatureHumidity && !device.isDoorSensor && !device.isRs485TemperatureAndHumiditySensor) {
            return DeviceType2.SENSOR.code;
        } else if (device.isTemperatureHumidity || device.isRs485TemperatureAndHumiditySensor) {
            return DeviceType2.TEMPERATURE_HUMIDITY.code;
        } else if (device.isDoorSensor) {
            return DeviceType2.DOOR_SENSOR.code;
        } else if (device.isRemote) {
            return DeviceType2.REMOTE.code;
        } else if (device.isRs485ElectricityMeter) {
            return DeviceType2.ELECTRICITY_METER.code;
        } else if (device.isRs485Switch6Gang) {
            return DeviceType2.SWITCH.code;
        } else if (device.isHubRs485 || device.isHubRs485CCT || device.isHubRs485Dim) {
            return DeviceType2.RS485_BOX.code;
        } else {
            return DeviceType2.LIGHT.code;
        }
    }

    /**
     * Runs on every bind, including for recycled holders. Each branch therefore repaints the row
     * first and then attaches fresh listeners. Setting a listener replaces the one from the
     * previous bind, and the new lambda captures the Device at this position, so a recycled row
     * never reports the device it showed before. The whole body runs inside runSafely.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        runSafely {
            // The Device() fallback only applies when devices is null, and getItemCount already
            // reports zero rows in that case.
            val device = devices?.get(position) ?: Device()
            // Điền dữ liệu và bắt sự kiện tương ứng
            when (holder) {
                is DeviceViewHolder -> {
                    // bindDevice runs before the new listeners are attached. While it sets the
                    // switch and the seek bar, the listeners from the previous bind are still in
                    // place. Click listeners fire only on taps, and the seek bar callback ignores
                    // changes with fromUser false, so those programmatic updates are not reported.
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener {
                        listener?.onDeviceClicked(device)
                    }
                    // Toggle switch -> gọi onDeviceToggled
                    holder.binding.powerSwitch.setOnClickListener {
                        runSafely {
                            // A CompoundButton flips its checked state before it calls the click
                            // listener, so isChecked here is the state the user just chose.
                            val newState = holder.binding.powerSwitch.isChecked
                            listener?.onDeviceToggled(newState, device)
                        }
                    }
                    // SeekBar brightness
                    holder.binding.brightnessBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // Progress set by bindDevice (device.brightness, or 0 when offline)
                            // arrives with fromUser false and is dropped. Every step of a user
                            // drag is reported, so one drag from 0 to 255 can send many
                            // onBrightnessChanged calls.
                            if (!fromUser) return
                            listener?.onBrightnessChanged(progress, device)
                        }

                        // Nothing is needed at the start or end of a drag, because every change is
                        // already reported from onProgressChanged.
                        override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        }

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        }
                    })
                }
                is CurtainViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener {
                        listener?.onDeviceClicked(device)
                    }
                }
                is SwitchViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener {
                        listener?.onDeviceClicked(device)
                    }
                }
                is Switch1GangViewHolder -> {
                    // The one-gang row reports on/off for the whole device through
                    // onDeviceToggled. The multi-gang rows below pass a channel index instead.
                    holder.bindDevice(device)
                    // per-channel switch
                    holder.binding.switchButton.setOnClickListener {
                        runSafely {
                            val newState = holder.binding.switchButton.isChecked
                            listener?.onDeviceToggled(newState, device)
                        }
                    }
                    holder.rootView.setOnSafeClickListener {
                        listener?.onDeviceClicked(device)
                    }
                }
                is Switch2GangViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                    // Channel indexes start at 1: the first switch sends 1 and the second sends 2.
                    // Two-gang and three-gang wall switches both use onChannelStateChanged.
                    holder.binding.button1Switch.setOnClickListener { runSafely{ listener?.onChannelStateChanged(holder.binding.button1Switch.isChecked, device, 1) } }
                    holder.binding.button2Switch.setOnClickListener { runSafely{ listener?.onChannelStateChanged(holder.binding.button2Switch.isChecked, device, 2) } }
                }
                is Relay2GangViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                    // Two-gang relay rows use onChannelSwitched, with the same 1-based indexes.
                    // The listener can tell relay channels from wall-switch channels by which
                    // callback arrives.
                    holder.binding.button1Switch.setOnClickListener { runSafely{ listener?.onChannelSwitched(holder.binding.button1Switch.isChecked, device, 1) } }
                    holder.binding.button2Switch.setOnClickListener { runSafely{ listener?.onChannelSwitched(holder.binding.button2Switch.isChecked, device, 2) } }

                }
                is DrataZaViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                    // Four-gang relay rows report through onChannelToggled with channel 1 to 4.
                    // The order follows switchButton1 to switchButton4.
                    holder.binding.switchButton1.setOnClickListener { runSafely{ listener?.onChannelToggled(holder.binding.switchButton1.isChecked, device, 1) } }
                    holder.binding.switchButton2.setOnClickListener { runSafely{ listener?.onChannelToggled(holder.binding.switchButton2.isChecked, device, 2) } }
                    holder.binding.switchButton3.setOnClickListener { runSafely{ listener?.onChannelToggled(holder.binding.switchButton3.isChecked, device, 3) } }
                    holder.binding.switchButton4.setOnClickListener { runSafely{ listener?.onChannelToggled(holder.binding.switchButton4.isChecked, device, 4) } }


                }
                is Switch3GangViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                    // Three-gang switch rows report channels 1 to 3 through onChannelStateChanged,
                    // the same callback the two-gang row uses.
                    holder.binding.switchFirst.setOnClickListener { runSafely{ listener?.onChannelStateChanged(holder.binding.switchFirst.isChecked, device, 1) } }
                    holder.binding.switchSecond.setOnClickListener { runSafely{ listener?.onChannelStateChanged(holder.binding.switchSecond.isChecked, device, 2) } }
                    holder.binding.switchThird.setOnClickListener { runSafely{ listener?.onChannelStateChanged(holder.binding.switchThird.isChecked, device, 3) } }
                }
                is ElectricityMeterViewHolder -> {
                    // Meter, remote, temperature/humidity, door and plain sensor rows have no
                    // inline controls, so a row tap is their only event.
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                }
                is Rs485BoxViewHolder -> {
                    // In the box row, a tap on the row goes to onDeviceClicked. Taps and drags
                    // inside its zone list go through the zone callbacks set up in
                    // Rs485BoxViewHolder.bindDevice.
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                }
                is RemoteViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                }
                is TemperatureHumidityViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                }
                is DoorSensorViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                }
                is SensorViewHolder -> {
                    holder.bindDevice(device)
                    holder.rootView.setOnSafeClickListener { listener?.onDeviceClicked(device) }
                }
                else -> {}
            }
        }
    }

    /**
     * Maps each DeviceType2 code to one layout and one holder class by comparing codes in turn.
     * Any code not listed, LIGHT included, falls through to the brightness row at the end. Each
     * holder keeps both the root view, used for row clicks, and the binding, used to reach child
     * views.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
            if (viewType == DeviceType2.SWITCH.code) {
                // Every branch inflates with attachToRoot false, because RecyclerView attaches the
                // row itself. Passing parent still applies the layout parameters declared in the
                // XML.
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupSwitchBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_switch,
                    parent,
                    false
                )
                return SwitchViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.SWITCH_1_GANG.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupSwitch1GangBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_switch_1_gang,
                    parent,
                    false
                )
                return Switch1GangViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.SWITCH_3_GANG.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupSwitchThreeGangBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_switch_three_gang,
                    parent,
                    false
                )
                return Switch3GangViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.ELECTRICITY_METER.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupElectricityMeterBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_electricity_meter,
                    parent,
                    false
                )
                return ElectricityMeterViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.SWITCH_2_GANG.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupSwitchTwoGangBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_switch_two_gang,
                    parent,
                    false
                )
                return Switch2GangViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.RELAY_2_GANG.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupRelayTwoGangBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_relay_two_gang,
                    parent,
                    false
                )
                return Relay2GangViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.RELAY_4_GANG.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupRelayFourGangBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_relay_four_gang,
                    parent,
                    false
                )
                return DrataZaViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.SOCKET.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupSocketBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_socket,
                    parent,
                    false
                )
                return SocketViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.CURTAIN.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupCurtainBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_curtain,
                    parent,
                    false
                )
                return CurtainViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.SENSOR.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupSensorBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_sensor,
                    parent,
                    false
                )
                return SensorViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.TEMPERATURE_HUMIDITY.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupTemperatureHumidityBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_temperature_humidity,
                    parent,
                    false
                )
                return TemperatureHumidityViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.REMOTE.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupRemoteBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_remote,
                    parent,
                    false
                )
                return RemoteViewHolder(binding.getRoot(), binding)
            } else if (viewType == DeviceType2.DOOR_SENSOR.code) {
                val binding = DataBindingUtil.inflate<ItemMainsceneGroupDoorSensorBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_mainscene_group_door_sensor,
                    parent,
                    false
                )
                return DoorSensorViewHolder(binding.getRoot(), binding)
            }
        // The RS485 box test sits after the chain, so it only runs when no earlier branch has
        // returned.
        if (viewType == DeviceType2.RS485_BOX.code) {
            val binding = DataBindingUtil.inflate<ItemMainsceneGroupRs485BoxBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_mainscene_group_rs_485_box,
                parent,
                false
            )
            return Rs485BoxViewHolder(binding.getRoot(), binding)
        } else {
            // The brightness row is the default layout for LIGHT and for any code the branches
            // above do not name.
            val binding = DataBindingUtil.inflate<ItemMainsceneGroupDeviceBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_mainscene_group_device,
                parent,
                false
            )

            return DeviceViewHolder(
                binding.getRoot(),
                binding
            )
        }
    }

    /**
     * Light row with an icon, name, online icon, power switch and brightness bar. Both controls
     * are reported to the listener from onBindViewHolder.
     */
    inner class DeviceViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupDeviceBinding
    ) : ViewHolder(rootView) {
        /**
         * Chooses the icon, sets the name, and then either enables the controls with the device's
         * stored state or disables and clears them. Online status here comes from device.isOnline,
         * while the other holders ask DataManager by device id.
         */
        fun bindDevice(device: Device) {
            // Đặt icon
            when {
                // These device kinds get a specific icon here; any other gets its type's avatar.
                device.isDownlightL1 || device.isDownlightMesh -> {
                    binding.iconImage.setImageResource(R.drawable.ic_downlight)
                }
                device.isStripL1 -> {
                    binding.iconImage.setImageResource(R.drawable.ic_dt_smart_light_strip)
                }
                device.isDeviceSpotlightMH007L051 || device.isDeviceSpotlightMH007L052 -> {
                    binding.iconImage.setImageResource(R.drawable.ic_spotlight)
                }
                device.isHubMesh -> {
                    binding.iconImage.setImageResource(R.drawable.ic_box)
                }
                else -> {
                    // avatarByDeviceType is used directly as a drawable resource id.
                    binding.iconImage.setImageResource(device.avatarByDeviceType)
                }
            }

            // Đặt tên
            binding.nameText.text = device.name

            // Đặt dữ liệu seekbar
            // Cấu hình seekbar
            binding.brightnessBar.max = 255
            // Xét trạng thái hiển thị
            if (device.isOnline) {
                // Online rows enable both controls so the user can change power and brightness.
                binding.onlineStatusImage.setImageResource(R.drawable.ic_on)
                binding.brightnessBar.isEnabled = true
                binding.powerSwitch.isEnabled = true

                // Tắt animation khi đặt trạng thái ban đầu
                binding.powerSwitch.setAnimationDuration(0)
                // Shows the stored on/off state without the switch animating while the row is
                // filled in.
                binding.powerSwitch.setCheckedImmediately(device.isOnStatus)
                // device.brightness is shown on the 0–255 scale set just above. SeekBar clamps
                // values outside that range to its ends.
                binding.brightnessBar.progress = device.brightness
                // Restores the duration after the immediate set, so taps by the user animate
                // again. If this line were removed, the switch would keep a zero duration.
                binding.powerSwitch.setAnimationDuration(250)
            } else {
                // Offline rows ignore the stored isOnStatus and brightness. They show the switch
                // off and the bar at 0.
                binding.onlineStatusImage.setImageResource(R.drawable.ic_off)
                // A disabled bar and switch take no touches, so an offline row cannot send toggle
                // or brightness events. Only the row click stays active.
                binding.brightnessBar.isEnabled = false
                binding.powerSwitch.isEnabled = false

                binding.powerSwitch.setAnimationDuration(0)
                binding.powerSwitch.setCheckedImmediately(false)
                binding.brightnessBar.progress = 0
                binding.powerSwitch.setAnimationDuration(250)
            }
        }
    }

    /**
     * Curtain row: icon, name and online icon only. It has no inline controls, and a tap opens the
     * device through onDeviceClicked.
     */
    inner class CurtainViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupCurtainBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                // Đặt icon
                binding.avatar.setImageResource(device.avatarByDeviceType)
                // Đặt tên
                binding.deviceName.setText(device.name)
                // Online status comes from DataManager by device id, not from device.isOnline, so
                // this row shows whatever DataManager currently holds for that id.
                if (DataManager.getInstance().isDeviceOnline(device.id)) {
                    binding.onlineStatus.setImageResource(R.drawable.ic_on)
                } else {
                    binding.onlineStatus.setImageResource(R.drawable.ic_off)
                }
            }
        }
    }


    /**
     * Generic switch row, used for SWITCH codes including the RS485 six-gang switch. It shows only
     * the icon, name and online state.
     */
    inner class SwitchViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupSwitchBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                // Đặt icon
                binding.avatar.setImageResource(device.avatarByDeviceType)
                // Đặt tên
                binding.deviceName.setText(device.name)
                if (DataManager.getInstance().isDeviceOnline(device.id)) {
                    binding.onlineStatus.setImageResource(R.drawable.ic_on)
                } else {
                    binding.onlineStatus.setImageResource(R.drawable.ic_off)
                }
            }
        }
    }

    /**
     * One-gang switch row. It has one on/off control, and that control is hidden when the device's
     * first button is set up as a scene button.
     */
    inner class Switch1GangViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupSwitch1GangBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                // Đặt tên
                binding.titleText.setText(device.name)
                binding.leftIcon.setImageResource(device.avatarByDeviceType)

                // When online, the switch is enabled and shows isOnStatus. When offline, it is
                // disabled and shown off. Both paths zero the animation duration around the
                // immediate set and then restore 250.
                if (DataManager.getInstance().isDeviceOnline(device.id)) {
                    binding.rightIcon.setImageResource(R.drawable.ic_on)

                    binding.switchButton.isEnabled = true
                    binding.switchButton.setAnimationDuration(0)
                    binding.switchButton.setCheckedImmediately(device.isOnStatus)
                    binding.switchButton.setAnimationDuration(250)
                } else {
                    binding.rightIcon.setImageResource(R.drawable.ic_off)

                    binding.switchButton.isEnabled = false
                    binding.switchButton.setAnimationDuration(0)
                    binding.switchButton.setCheckedImmediately(false)
                    binding.switchButton.setAnimationDuration(250)
                }

                // Only AC one-button box switches read scene information from otherStates. A null
                // or empty string gives a null state, which keeps the switch visible.
                if (device.isBoxSwitchAC1Button) {
                    val otherState: VelraTraSwitchState? = if(device.otherStates.isNullOrEmpty()) null
                    else JsonHelper.gson.fromJson(device.otherStates, VelraTraSwitchState::class.java)
                    // A scene button hides the on/off switch. The row still reports taps through
                    // onDeviceClicked.
                    if(otherState?.button1?.isSceneButton == true){
                        binding.switchButton.visibility = View.GONE
                    } else {
                        binding.switchButton.visibility = View.VISIBLE
                    }
                } else {
                    // The explicit VISIBLE is needed because holders are recycled. A holder that
                    // last showed a scene-button device would otherwise keep its switch hidden.
                    binding.switchButton.visibility = View.VISIBLE
                }


            }

        }
    }

    /**
     * Three-gang switch row. Each channel's checked state, label and visibility come from the JSON
     * in otherStates.
     */
    inner class Switch3GangViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupSwitchThreeGangBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                // Đặt tên
                binding.titleText.setText(device.name)

                binding.iconLeft.setImageResource(device.avatarByDeviceType)

                // otherStates is parsed once per bind. When it is null or empty the state stays
                // null, and every channel then shows off, with its default label, and visible.
                var otherState: BriraLiaSwitchState? = null
                if (!device.otherStates.isNullOrEmpty()) {
                    otherState = JsonHelper.gson.fromJson<BriraLiaSwitchState?>(
                        device.otherStates,
                        BriraLiaSwitchState::class.java
                    )
                }


                if (DataManager.getInstance().isDeviceOnline(device.id)) {
                    binding.iconRight.setImageResource(R.drawable.ic_on)

                    binding.switchFirst.isEnabled = true
                    // If the button or its state is missing, the elvis fallback shows the switch
                    // as off.
                    binding.switchFirst.setCheckedImmediately(otherState?.button1?.state ?: false)

                    binding.switchSecond.isEnabled = true
                    binding.switchSecond.setCheckedImmediately(
                        otherState?.button2?.state ?: false
                    )

                    binding.switchThird.isEnabled = true
                    binding.switchThird.setCheckedImmediately(otherState?.button3?.state ?: false)
                } else {
                    binding.iconRight.setImageResource(R.drawable.ic_off)

                    binding.switchFirst.isEnabled = false
                    binding.switchFirst.setCheckedImmediately(false)
                    binding.switchSecond.isEnabled = false
                    binding.switchSecond.setCheckedImmediately(false)
                    binding.switchThird.isEnabled = false
                    binding.switchThird.setCheckedImmediately(false)
                }
                // Each label uses the button's own name when it is non-empty. Otherwise it uses
                // the numbered string resource: for example, a null or empty button1.name shows
                // R.string.button_1.
                if(otherState?.button1?.name.isNullOrEmpty()){
                    binding.labelFirst.text = ApplicationHolder.application.getString(R.string.button_1)
                } else {
                    binding.labelFirst.text = otherState?.button1?.name
                }
                if(otherState?.button2?.name.isNullOrEmpty()){
                    binding.labelSecond.text = ApplicationHolder.application.getString(R.string.button_2)
                } else {
                    binding.labelSecond.text = otherState?.button2?.name
                }
                if(otherState?.button3?.name.isNullOrEmpty()){
                    binding.labelThird.text = ApplicationHolder.application.getString(R.string.button_3)
                } else {
                    binding.labelThird.text = otherState?.button3?.name
                }
                // A scene button hides that channel's whole layout. A missing state keeps it
                // visible. The else branches set VISIBLE again so a recycled row does not keep a
                // hidden channel.
                if(otherState?.button1?.isSceneButton == true){
                    binding.layoutFirst.visibility = View.GONE
                } else {
                    binding.layoutFirst.visibility = View.VISIBLE
                }
                if(otherState?.button2?.isSceneButton == true){
                    binding.layoutSecond.visibility = View.GONE
                } else {
                    binding.layoutSecond.visibility = View.VISIBLE
                }
                if(otherState?.button3?.isSceneButton == true){
                    binding.layoutThird.visibility = View.GONE
                } else {
                    binding.layoutThird.visibility = View.VISIBLE
                }
            }

        }
    }

    /**
     * Electricity meter row. It shows the name, the online icon, and voltage, wattage and
     * consumption read from otherStates.
     */
    inner class ElectricityMeterViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupElectricityMeterBinding
    ) : ViewHolder(rootView) {
        @SuppressLint("SetTextI18n")
        fun bindDevice(device: Device) {
            runSafely {

                binding.primaryText.setText(device.name)

                // When otherStates is null or empty the state is null and no parse is attempted.
                val otherState: Rs485ElectricityMeterInfo? = if(device.otherStates.isNullOrEmpty()) null
                else JsonHelper.gson.fromJson(device.otherStates, Rs485ElectricityMeterInfo::class.java)

                if (DataManager.getInstance().isDeviceOnline(device.id)) {
                    binding.icon.setImageResource(R.drawable.ic_on)
                } else {
                    binding.icon.setImageResource(R.drawable.ic_off)
                }
                binding.titleText.text = "${otherState?.state?.voltage} V"
                binding.footerText.text = "${otherState?.state?.wattage} W"
                // Divides the consumption by 1000 and keeps one decimal place. For example, 12345
                // gives 12.345, shown as "12.3", and a missing value gives 0, shown as "0.0".
                // String.format here uses the default locale, so the decimal separator can be a
                // comma.
                val kwh = String.format("%.1f", (otherState?.state?.wattageConsume ?: 0) / 1000f)
                    binding.statusText.text = "$kwh kWh"
            }
        }
    }

    /**
     * Two-gang wall switch row with the same per-channel rules as the three-gang row: state, name
     * and scene flag are read directly under each button.
     */
    inner class Switch2GangViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupSwitchTwoGangBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                // Đặt tên
                binding.deviceName.setText(device.name)

                binding.avatar.setImageResource(device.avatarByDeviceType)

                // Stays null when otherStates is null or empty. Both channels then show off, with
                // default labels, and visible.
                var otherState: TwoGangSwitchState? = null

                if(!device.otherStates.isNullOrEmpty()){
                    otherState = JsonHelper.gson.fromJson<TwoGangSwitchState?>(
                        device.otherStates,
                        TwoGangSwitchState::class.java
                    )
                }
                // Online rows enable both switches and show each button's stored state, or off
                // when that state is missing.
                if (DataManager.getInstance().isDeviceOnline(device.id)) {
                    binding.onlineStatus.setImageResource(R.drawable.ic_on)

                    binding.button1Switch.isEnabled = true
                    binding.button1Switch.setCheckedImmediately(otherState?.button1?.state ?: false)

                    binding.button2Switch.isEnabled = true
                    binding.button2Switch.setCheckedImmediately(
                        otherState?.button2?.state ?: false
                    )
                } else {
                    binding.onlineStatus.setImageResource(R.drawable.ic_off)

                    // When offline, the switches are disabled and shown unchecked.
                    binding.button1Switch.isEnabled = false
                    binding.button1Switch.setCheckedImmediately(false)
                    binding.button2Switch.isEnabled = false
                    binding.button2Switch.setCheckedImmediately(false)
                }

                // A non-empty button name wins. Otherwise the row shows the numbered string
                // resource for that position.
                if(otherState?.button1?.name.isNullOrEmpty()){
                    binding.button1Name.text = ApplicationHolder.application.getString(R.string.button_1)
                } else {
                    binding.button1Name.text = otherState?.button1?.name
                }
                if(otherState?.button2?.name.isNullOrEmpty()){
                    binding.button2Name.text = ApplicationHolder.application.getString(R.string.button_2)
                } else {
                    binding.button2Name.text = otherState?.button2?.name
                }

                // Scene buttons hide their whole channel layout. Visibility is set in both
                // branches so recycled rows are reset.
                if(otherState?.button1?.isSceneButton == true){
                    binding.button1Layout.visibility = View.GONE
                } else {
                    binding.button1Layout.visibility = View.VISIBLE
                }
                if(otherState?.button2?.isSceneButton == true){
                    binding.button2Layout.visibility = View.GONE
                } else {
                    binding.button2Layout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Two-gang relay row. Its button data sits one level deeper, under state, and channels are
     * shown or hidden by isActived rather than by a scene flag.
     */
    inner class Relay2GangViewHolder(
        val rootView: View,
        val binding: ItemMainsceneGroupRelayTwoGangBinding
    ) : ViewHolder(rootView) {


        fun bindDevice(device: Device) {
            runSafely {
                binding.deviceNameText.setText(device.name)

                binding.avatarImage.setImageResource(device.avatarByDeviceType)

                // Stays null for a null or empty otherStates. Every nested read below then falls
                // back to off, the default names, and visible.
                var otherState: Relay2GangInfo? = null

                if(!device.otherStates.isNullOrEmpty()){
                    otherState = JsonHelper.gson.fromJson<Relay2GangInfo?>(
                        device.otherStates,
                        Relay2GangInfo::class.java
                    )
                }
                // Online rows enable both relays and show the nested button states, defaulting to
                // off.
                if (DataManager.getInstance().isDeviceOnline(device.id)) {
                    binding.onlineStatusIcon.setImageResource(R.drawable.ic_on)

                    binding.button1Switch.isEnabled = true
                    binding.button1Switch.setCheckedImmediately(otherState?.state?.button1?.state ?: false)

                    binding.button2Switch.isEnabled = true
                    binding.button2Switch.setCheckedImmediately(
                        otherState?.state?.button2?.state ?: false
                    )
                } else {
                    // Offline rows disable both relays and show them unchecked.
                    binding.onlineStatusIcon.setImageResource(R.drawable.ic_off)

                    binding.button1Switch.isEnabled = false
                    binding.button1Switch.setCheckedImmediately(false)
                    binding.button2Switch.isEnabled = false
                    binding.button2Switch.setCheckedImmediately(false)
                }

                // The relay names follow the same rule as the wall switches: use the stored name
                // if it is non-empty, otherwise the numbered resource.
                if(otherState?.state?.button1?.name.isNullOrEmpty()){
                    binding.button1Name.text = ApplicationHolder.application.getString(R.string.button_1)
                } else {
                    binding.button1Name.text = otherState?.state?.button1?.name
                }
                if(otherState?.state?.button2?.name.isNullOrEmpty()){
                    binding.button2Name.text = ApplicationHolder.application.getString(R.string.button_2)
                } else {
                    binding.button2Name.text = otherState?.state?.button2?.name
                }

                // Only an explicit false hides a channel. True or a missing value leaves it
                // visible, so an unparsed state shows both channels.
                if(otherState?.state?.button1?.isActived == false){
                    binding.button1Layout.visibility = View.GONE
                } else {
                    binding.button1Layout.visibility = View.VISIBLE
                }
                if(otherState?.state?.button2?.isActived == false){
                    binding.button2Layout.visibility = View.GONE
                } else {
                    binding.button2Layout.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Four-gang relay row, with the same nested layout and rules as the two-gang relay, applied to
     * four channels.
     */
    inner class DrataZaViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupRelayFourGangBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                // Đặt tên
                binding.deviceName.setText(device.name)

                binding.avatar.setImageResource(device.avatarByDeviceType)

                // Stays null for a null or empty otherStates, and all four channels then use the
                // defaults.
                var otherState: DrataZaInfo? = null

                if(!device.otherStates.isNullOrEmpty()){
                        otherState = JsonHelper.gson.fromJson<DrataZaInfo?>(
                        device.otherStates,
                        DrataZaInfo::class.java
                    )
                }
                // Online rows enable all four switches, each showing its nested state or off when
                // that state is missing.
                if (DataManager.getInstance().isDeviceOnline(device.id)) {
                    binding.onlineStatus.setImageResource(R.drawable.ic_on)

                    binding.switchButton1.isEnabled = true
                    binding.switchButton1.setCheckedImmediately(otherState?.state?.button1?.state ?: false)
                    binding.switchButton2.isEnabled = true
                    binding.switchButton2.setCheckedImmediately(
                        otherState?.state?.button2?.state ?: false
                    )
                    binding.switchButton3.isEnabled = true
                    binding.switchButton3.setCheckedImmediately(otherState?.state?.button3?.state ?: false)
                    binding.switchButton4.isEnabled = true
                    binding.switchButton4.setCheckedImmediately(otherState?.state?.button4?.state ?: false)
                } else {
                    binding.onlineStatus.setImageResource(R.drawable.ic_off)

                    // Offline rows disable all four channels and show them unchecked.
                    binding.switchButton1.isEnabled = false
                    binding.switchButton1.setCheckedImmediately(false)
                    binding.switchButton2.isEnabled = false
                    binding.switchButton2.setCheckedImmediately(false)
                    binding.switchButton3.isEnabled = false
                    binding.switchButton3.setCheckedImmediately(false)
                    binding.switchButton4.isEnabled = false
                    binding.switchButton4.setCheckedImmediately(false)
                }

                // The four labels each fall back to R.string.button_1 through button_4 when the
                // stored name is null or empty.
                if(otherState?.state?.button1?.name.isNullOrEmpty()){
                    binding.buttonName1.text = ApplicationHolder.application.getString(R.string.button_1)
                } else {
                    binding.buttonName1.text = otherState?.state?.button1?.name
                }
                if(otherState?.state?.button2?.name.isNullOrEmpty()){
                    binding.buttonName2.text = ApplicationHolder.application.getString(R.string.button_2)
                } else {
                    binding.buttonName2.text = otherState?.state?.button2?.name
                }
                if(otherState?.state?.button3?.name.isNullOrEmpty()){
                    binding.buttonName3.text = ApplicationHolder.application.getString(R.string.button_3)
                } else {
                    binding.buttonName3.text = otherState?.state?.button3?.name
                }
                if(otherState?.state?.button4?.name.isNullOrEmpty()){
                    binding.buttonName4.text = ApplicationHolder.application.getString(R.string.button_4)
                } else {
                    binding.buttonName4.text = otherState?.state?.button4?.name
                }

                // As in the two-gang relay, only isActived == false hides a channel, and null
                // keeps it shown. The else branches reset visibility for recycled rows.
                if(otherState?.state?.button1?.isActived == false){
                    binding.buttonLayout1.visibility = View.GONE
                } else {
                    binding.buttonLayout1.visibility = View.VISIBLE
                }
                if(otherState?.state?.button2?.isActived == false){
                    binding.buttonLayout2.visibility = View.GONE
                } else {
                    binding.buttonLayout2.visibility = View.VISIBLE
                }
                if(otherState?.state?.button3?.isActived == false){
                    binding.buttonLayout3.visibility = View.GONE
                } else {
                    binding.buttonLayout3.visibility = View.VISIBLE
                }
                if(otherState?.state?.button4?.isActived == false){
                    binding.buttonLayout4.visibility = View.GONE
                } else {
                    binding.buttonLayout4.visibility = View.VISIBLE
                }
            }
        }
    }

    inner class SocketViewHolder(
        private val rootView: View, private val binding: ItemMainsceneGroupSocketBinding
    ) : ViewHolder(rootView) {
    }

    /**
     * Plain sensor row: the name plus an icon for the sensor's kind.
     */
    inner class SensorViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupSensorBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {

            runSafely {
                binding.deviceName.setText(device.name)
                // The icon checks run in order: smoke, then motion, then door, and the first match
                // wins. A sensor of any other kind gets no icon set here.
                if (device.isSmokeSensor) {
                    binding.icon.setImageResource(R.drawable.ic_smoke_sensor)
                }  else if (device.isMotionSensor) {
                    binding.icon.setImageResource(R.drawable.ic_motion_sensor)
                }  else if (device.isDoorSensor) {
                    binding.icon.setImageResource(R.drawable.ic_door_sensor)
                }
            }
        }
    }

    /**
     * Temperature/humidity row. It shows two readings taken from otherStates.
     */
    inner class TemperatureHumidityViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupTemperatureHumidityBinding
    ) : ViewHolder(rootView) {
        @SuppressLint("SetTextI18n")
        fun bindDevice(device: Device) {
            runSafely {
                binding.nameText.setText(device.name)
                // The Gson target class depends on the device flag. Plain sensors use
                // TemperatureHumidityData, which holds the values at its top level. RS485 sensors
                // use Rs485TemperatureHumidityInfo, which holds them under state. If neither flag
                // is set, both texts stay unchanged.
                if (!device.otherStates.isNullOrEmpty()) {
                    if (device.isTemperatureHumidity) {
                        val temperatureHumidityData = JsonHelper.gson
                            .fromJson(device.otherStates, TemperatureHumidityData::class.java)
                        binding.humidityText.setText(temperatureHumidityData.temperature.toString())
                        binding.temperatureText.setText(temperatureHumidityData.humidity.toString() + "%")
                    } else if (device.isRs485TemperatureAndHumiditySensor) {
                        val temperatureHumidityData = JsonHelper.gson.fromJson(
                            device.otherStates, Rs485TemperatureHumidityInfo::class.java
                        )
                        binding.humidityText.setText(temperatureHumidityData.state?.temperature.toString())
                        binding.temperatureText.setText(temperatureHumidityData.state?.humidity.toString() + "%")
                    }
                } else {
                    // A null or empty otherStates shows "0" and "0%". This also clears values a
                    // recycled row may still hold.
                    binding.humidityText.setText("0")
                    binding.temperatureText.setText("0%")
                }
            }
        }
    }

    /**
     * Remote row: only the device name is bound, and a tap goes to onDeviceClicked.
     */
    inner class RemoteViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupRemoteBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                binding.deviceNameText.setText(device.name)
            }
        }
    }

    /**
     * Door sensor row. It shows the open/closed status and the hour and minute of the last report.
     */
    inner class DoorSensorViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupDoorSensorBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                binding.titleView.setText(device.name)
                // Stays null for a null or empty otherStates, which sends the bind to the clearing
                // branch below.
                var data: DoorSensorData? = null
                if (!device.otherStates.isNullOrEmpty()) {
                    data = JsonHelper.gson
                        .fromJson(device.otherStates, DoorSensorData::class.java)
                }

                if (data != null) {
                    // A status of 0 shows the open-door text. Any other value shows the close-door
                    // text.
                    if (data.status == 0) {
                        binding.subtitleView.setText(ApplicationHolder.application.getApplicationContext().getText(R.string.open_door))
                    } else {
                        binding.subtitleView.setText(ApplicationHolder.application.getApplicationContext().getText(R.string.close_door))
                    }

                    // The timestamp is taken as seconds and multiplied by 1000, because Date
                    // expects milliseconds. For example, 90 becomes 90000 ms, which is then
                    // formatted as hour and minute.
                    val date = Date(data.timestamp * 1000)
                    binding.valueView.setText(formatHourMinute(date))
                } else {
                    // Both texts are cleared so a recycled row does not keep the previous device's
                    // status and time.
                    binding.subtitleView.setText("")
                    binding.valueView.setText("")
                }
            }
        }
    }

    /**
     * RS485 hub row. It holds a nested vertical list of the device's zones, and that list's events
     * are forwarded with the hub device attached.
     */
    inner class Rs485BoxViewHolder(
        val rootView: View, val binding: ItemMainsceneGroupRs485BoxBinding
    ) : ViewHolder(rootView) {
        fun bindDevice(device: Device) {
            runSafely {
                binding.deviceName.setText(device.name)
                binding.icon.setImageResource(device.avatarByDeviceType)

                // A new ZoneAdapter is built on every bind, so the nested list's zones and
                // callbacks always belong to the device just bound.
                val gridAdapter = ZoneAdapter()
                // Inside this object, listener means the outer DeviceAdapter.listener, read when
                // each zone event fires. Each event is forwarded with the hub device added.
                gridAdapter.listener = object : ZoneAdapter.ZoneActionListener {

                    override fun onBrightnessChange(brightness: Int, zone: Zone) {
                        listener?.onZoneBrightnessChanged(brightness, zone!!, device)
                    }

                    override fun onItemClick(zone: Zone) {
                        listener?.onZoneClicked(zone!!, device)
                    }

                    override fun onToggle(on: Boolean, zone: Zone) {
                        listener?.onZoneToggled(on, zone!!, device)
                    }

                }
                // The zones come straight from device.dmxZones and are set after the listener,
                // before the adapter is attached.
                gridAdapter.zones = device.dmxZones
                // A vertical LinearLayoutManager built with the application context is set on
                // every bind, replacing the one from any earlier bind.
                binding.dataList.setLayoutManager(
                    LinearLayoutManager(
                        ApplicationHolder.application.getApplicationContext(),
                        RecyclerView.VERTICAL,
                        false
                    )
                )
                binding.dataList.setAdapter(gridAdapter)
            }
        }
    }

    // --- callback interface cho các sự kiện user trên device ---
    interface OnDeviceActionListener {
        /**
         * Whole-device on/off from the light row's power switch or the one-gang switch. isOn is
         * the state after the tap.
         */
        fun onDeviceToggled(isOn: Boolean, device: Device)
        /**
         * Tap on the row itself. Every holder type handled in onBindViewHolder sends it.
         */
        fun onDeviceClicked(device: Device)
        /**
         * Sent by four-gang relay rows with channelIndex 1 to 4.
         */
        fun onChannelToggled(isOn: Boolean, device: Device, channelIndex: Int)
        /**
         * Sent by two-gang relay rows with channelIndex 1 or 2.
         */
        fun onChannelSwitched(isOn: Boolean, device: Device, channelIndex: Int)
        /**
         * Sent by two-gang and three-gang wall switch rows with a 1-based channelIndex.
         */
        fun onChannelStateChanged(isOn: Boolean, device: Device, channelIndex: Int)
        /**
         * Brightness from a user drag on the light row, on the seek bar's 0–255 scale.
         */
        fun onBrightnessChanged(value: Int, device: Device)
        /**
         * Zone tap inside an RS485 hub row, together with the hub device.
         */
        fun onZoneClicked(zone: Zone, device: Device)
        /**
         * Zone brightness change from the nested zone list, together with the hub device.
         */
        fun onZoneBrightnessChanged(progress: Int, zone: Zone, device: Device)
        /**
         * Zone on/off from the nested zone list, together with the hub device.
         */
        fun onZoneToggled(isOn: Boolean, zone: Zone, device: Device)
    }
}
