/*
 * Receives mesh events through the EventHandler callback, updates the shared device records in
 * DataManager from the status reports devices send, and passes each event on to listeners
 * registered on its own bus. onEventHandle is the single entry point: it routes network-info,
 * status-notification, online-status and mesh events to private handlers, then calls
 * dispatchEvent. Status handling finds the device and its FirmwareConnection entries, changes
 * brightness, colour temperature or the on flag, arms or cancels the offline check on the
 * connection's mesh link, and posts DeviceEvent objects on EventBus2. onCreate must run first,
 * because it creates both the bus and the offline-check handler.
 */
package com.torronex.app

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import app.attrs.ApplicationHolder
import app.common.ProvisionerDefaults
import app.common.runSafely
import app.device.FirmwareConnection
import app.device.event.DeviceEvent
import com.torronex.bean.Device
import com.torronex.bean.bluetooth.MeshInfo
import com.torronex.bean.bluetooth.OnlineState
import com.torronex.bean.bluetooth.UnitConvert
import com.torronex.bean.dao.DataManager
import com.telink.ble.mesh.core.message.MeshSigModel
import com.telink.ble.mesh.core.message.generic.LevelStatusMessage
import com.telink.ble.mesh.core.message.generic.OnOffStatusMessage
import com.telink.ble.mesh.core.message.lighting.CtlStatusMessage
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureStatusMessage
import com.telink.ble.mesh.core.message.lighting.LightnessStatusMessage
import com.telink.ble.mesh.foundation.Event
import com.telink.ble.mesh.foundation.EventBus
import com.telink.ble.mesh.foundation.EventHandler
import com.telink.ble.mesh.foundation.EventListener
import com.telink.ble.mesh.foundation.event.MeshEvent
import com.telink.ble.mesh.foundation.event.NetworkInfoUpdateEvent
import com.telink.ble.mesh.foundation.event.OnlineStatusEvent
import com.telink.ble.mesh.foundation.event.StatusNotificationEvent
import com.telink.ble.mesh.util.MeshLogger
import eventbus.EventBus2

open class HueApplication : Application(), EventHandler {
     /**
      * Record that handleNetworkInfoUpdate writes the IV index and sequence number into; while it
      * is null, network-info events change nothing.
      */
     var meshInfo: MeshInfo? = null
    /**
     * Handler bound to the background thread started in onCreate; it is null until onCreate runs.
     */
    private var offlineCheckHandler: Handler? = null
    open val handler: Handler?
        get() = offlineCheckHandler

      /**
       * Holds the listeners added through addEventListener and receives each event given to
       * dispatchEvent; every bus method skips its work while this is null.
       */
      private var eventBus: EventBus<String>?=null

    override fun onCreate() {
        super.onCreate()
        // Registers this instance so that code reading ApplicationHolder can reach the
        // application.
        ApplicationHolder.application = this
        val handlerThread = HandlerThread("offline check thread")
        handlerThread.start()
        // A looper exists only after start(), so this must follow the start call; work posted to
        // this handler runs off the main thread.
        offlineCheckHandler = Handler(handlerThread.looper)
        eventBus = EventBus()
    }
    /**
     * Applies one device status report to the stored device state, with the message type choosing
     * the branch. In each branch a complete transition uses the target value and an incomplete one
     * the present value. The method returns early when there is no device controller, when the
     * controller holds no connections, or when the notification has no decoded status message.
     */
    private fun handleStatusNotification(event: StatusNotificationEvent) {
        runSafely {
            val notification = event.getNotificationMessage()
            val deviceManager = DataManager.getInstance().getDeviceController()
            val allDevices = deviceManager?.devices?.values ?: return@runSafely
            if (allDevices.isEmpty()) return@runSafely
            val s = notification.getStatusMessage() ?: return@runSafely
            if (notification.getStatusMessage() is OnOffStatusMessage) {
                val message = s as OnOffStatusMessage
                val onOff: Byte =
                    if (message.isComplete()) message.getTargetOnOff() else message.getPresentOnOff()
                val device = DataManager.getInstance().getDeviceByIndex(notification.getSrc())
                onOff.toString() + ":" + notification.getSrc().toString()
                if (device != null) {
                    // Collects every connection whose device has the same id; only the first one's
                    // mesh link is used below.
                    val conns: MutableList<FirmwareConnection> = ArrayList<FirmwareConnection>()
                    for (connection in allDevices) {
                        if (connection.device.id == device.id) {
                            conns.add(connection)
                        }
                    }
                    // An offline value cancels the offline check and posts a tap event, but only
                    // while a check is scheduled, so repeated offline reports post once per
                    // scheduled check.
                    if (onOff.toInt() == OnlineState.OFFLINE.st) {
                        if (!conns.isEmpty()) {
                            val meshLink = conns[0].meshLink
                            if (meshLink != null && meshLink.scheduled) {
                                conns[0].meshLink?.scheduleOfflineCheck(false)
                                EventBus2.post<DeviceEvent?>(DeviceEvent.DeviceTapEvent(device))
                            }
                        }
                    } else if (onOff.toInt() == OnlineState.ON.st) {
                        if (!conns.isEmpty()) {
                            // For an on value, the device is refreshed when its mesh link has no
                            // check scheduled or when it was stored as off; if neither holds,
                            // nothing changes.
                            var shouldRefresh = false

                            val meshLink = conns[0].meshLink
                            if (meshLink != null && !meshLink.scheduled) {
                                shouldRefresh = true
                            }
                            var statusChanged = false
                            if (!device.isOnStatus) {
                                statusChanged = true
                            }
                            if (shouldRefresh || statusChanged) {
                                device.isOnStatus = true
                                DataManager.getInstance().removeDevice(device)
                                // Re-arms the offline check after the device reports in.
                                conns[0].meshLink?.scheduleOfflineCheck(true)
                                // A tap event is posted only when no check was scheduled, an
                                // update event only when the on flag flipped; one message can post
                                // both.
                                if (shouldRefresh) {
                                    EventBus2.post<DeviceEvent?>(DeviceEvent.DeviceTapEvent(device))
                                }
                                if (statusChanged) {
                                    EventBus2.post<DeviceEvent?>(DeviceEvent.DeviceUpdatedEvent(device))
                                }
                            }
                        }
                    } else {
                        // Any other value is treated as off, mirroring the on branch with the flag
                        // cleared.
                        if (!conns.isEmpty()) {
                            var shouldRefresh = false

                            val meshLink = conns[0].meshLink
                            if (meshLink != null && !meshLink.scheduled) {
                                shouldRefresh = true
                            }
                            var statusChanged = false
                            if (device.isOnStatus) {
                                statusChanged = true
                            }
                            if (shouldRefresh || statusChanged) {
                                device.isOnStatus = false
                                DataManager.getInstance().removeDevice(device)
                                conns[0].meshLink?.scheduleOfflineCheck(true)
                                if (shouldRefresh) {
                                    EventBus2.post<DeviceEvent?>(DeviceEvent.DeviceTapEvent(device))
                                }
                                if (statusChanged) {
                                    EventBus2.post<DeviceEvent?>(DeviceEvent.DeviceUpdatedEvent(device))
                                }
                            }
                        }
                    }
                }
            } else if (notification.getStatusMessage() is LevelStatusMessage) {
                // A level report is matched by element address rather than device id: a match on
                // the lightness element sets brightness, a match on the colour-temperature element
                // stores the converted value as kTemp.
                val statusMsg = s as LevelStatusMessage
                val level: Int =
                    if (statusMsg.isComplete()) statusMsg.getTargetLevel() else statusMsg.getPresentLevel()
                val address: Int = notification.getSrc()
                val lum = UnitConvert.level2lum(level.toShort())
                for (connection in allDevices) {
                    // Devices without mesh configuration are skipped before their element
                    // addresses are read.
                    if (connection.device.meshConfiguration.isNullOrEmpty()) {
                        continue
                    }
                    if (connection.device
                            .getTargetEleAdr(MeshSigModel.SIG_MD_LIGHTNESS_S.modelId) == address
                    ) {
                        applyBrightness(connection.device, lum)
                        // Skips the temperature check, so one device never takes the same level as
                        // both brightness and temperature.
                        continue
                    }
                    if (connection.device
                            .getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_CTL_TEMP_S.modelId) == address
                    ) {
                        // kTemp is written only when it differs, and no event is posted for this
                        // change, unlike applyColorTemp.
                        if (connection.device.kTemp != lum) {
                            connection.device.kTemp = lum
                        }
                    }
                }
            } else if (notification.getStatusMessage() is CtlStatusMessage) {
                // A CTL report carries both lightness and temperature, so brightness and colour
                // temperature are updated together, each through its own converter.
                val ctlStatus = s as CtlStatusMessage
                MeshLogger.d("ctl : " + ctlStatus)
                val src = notification.getSrc()
                val device = DataManager.getInstance().getDeviceByIndex(src)
                if (device != null) {
                    val brightness: Int =
                        if (ctlStatus.isComplete()) ctlStatus.getTargetLightness() else ctlStatus.getPresentLightness()
                    applyBrightness(device, UnitConvert.lightness2lum(brightness))
                    val ctValue: Int =
                        if (ctlStatus.isComplete()) ctlStatus.getTargetTemperature() else ctlStatus.getPresentTemperature()
                    applyColorTemp(device, UnitConvert.tempToTemp100(ctValue))
                }
            } else if (notification.getStatusMessage() is LightnessStatusMessage) {
                // A lightness-only report updates brightness alone.
                val lightnessStatus = s as LightnessStatusMessage
                val device = DataManager.getInstance().getDeviceByIndex(notification.getSrc())
                if (device != null) {
                    val brightness: Int =
                        if (lightnessStatus.isComplete()) lightnessStatus.getTargetLightness() else lightnessStatus.getPresentLightness()
                    applyBrightness(device, UnitConvert.lightness2lum(brightness))
                }
            } else if (notification.getStatusMessage() is CtlTemperatureStatusMessage) {
                // A temperature-only report updates colour temperature alone.
                val ctlTempStatus = s as CtlTemperatureStatusMessage
                val device = DataManager.getInstance().getDeviceByIndex(notification.getSrc())
                if (device != null) {
                    val ctValue: Int =
                        if (ctlTempStatus.isComplete()) ctlTempStatus.getTargetTemperature() else ctlTempStatus.getPresentTemperature()
                    applyColorTemp(device, UnitConvert.tempToTemp100(ctValue))
                }
            }
        }
    }

    /**
     * Copies the IV index into meshInfo as eight uppercase hex digits, for example 0x1A becomes
     * 0000001A, then stores the sequence number and refreshes the devices with that same number.
     */
    private fun handleNetworkInfoUpdate(event: NetworkInfoUpdateEvent) {
        runSafely {
            if (meshInfo == null) {
            } else {
                meshInfo!!.ivIndex = String.format("%08X", event.getIvIndex())
                event.getSequenceNumber().toString()
                if (meshInfo != null) {
                    meshInfo!!.updateSequenceNumber(event.getSequenceNumber())
                }
                if (meshInfo != null) {
                    DataManager.getInstance().refreshDevices(event.getSequenceNumber())
                }
            }
        }
    }

    private fun handleOnlineStatus(event: OnlineStatusEvent) {
    }

    /**
     * Stores the brightness and posts a DeviceOnlineEvent for the device; used by the level, CTL
     * and lightness branches.
     */
    private fun applyBrightness(device: Device, lum: Int) {
        runSafely {
            device.brightness = lum
            EventBus2.post<DeviceEvent?>(DeviceEvent.DeviceOnlineEvent(device))
        }
    }

    /**
     * Stores the result as kTemp, sets lightMode to 1 and posts an update event. With integer
     * math, 50 gives 50*3800/100+2700 = 4600, 0 gives 2700 and 100 gives 6500; values outside
     * 0..100 are not clamped.
     */
    private fun applyColorTemp(device: Device, percent: Int) {
        runSafely {
            // maps 0..100 percent onto 2700K..6500K
            val lum = percent * 3800 / 100 + 2700
            device.kTemp = lum
            device.lightMode = 1
            EventBus2.post<DeviceEvent?>(DeviceEvent.DeviceUpdatedEvent(device))
        }
    }

    /**
     * The first matching type wins, so each event reaches at most one handler, and it is then
     * passed to dispatchEvent whether or not any handler matched. Because of that order, listeners
     * see an event after the device state has been updated.
     */
    override fun onEventHandle(event: Event<String>) {
        runSafely {
            MeshLogger.d("event handle: " + event.getType())
            if (event is NetworkInfoUpdateEvent) {
                handleNetworkInfoUpdate(event)
            } else if (event is StatusNotificationEvent) {
                handleStatusNotification(event)
            } else if (event is OnlineStatusEvent) {
                handleOnlineStatus(event)
            } else if (event is MeshEvent) {
                handleMeshEvent(event)
            }
            dispatchEvent(event)
        }
    }

    /**
     * On the disconnect event type, disables the provisioner defaults and calls
     * scheduleOfflineCheck(false) on the mesh link of every Bluetooth mesh device; other mesh
     * events are ignored here.
     */
    private fun handleMeshEvent(event: MeshEvent) {
        runSafely {
            if ("com.telink.ble.mesh.EVENT_TYPE_DISCONNECTED" == event.getType()) {
                ProvisionerDefaults.setEnabled(false)
                val deviceManager = DataManager.getInstance().getDeviceController()
                val allDevices = deviceManager?.devices?.values
                if (allDevices != null) {
                    for (connection in allDevices) {
                        if (connection.device.isDeviceBluetoothMesh()) {
                            connection.meshLink?.scheduleOfflineCheck(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * add listener to event bus
     *
     * @param listener the event consumer
     * @see .removeEventListener
     */
    open fun addEventListener(type: String?, listener: EventListener<String>) {
        // Does nothing until onCreate has created the bus.
        runSafely {
            if (this.eventBus != null) {
                this.eventBus!!.addEventListener(type, listener)
            }
        }
    }

    /**
     * receive mesh event then dispatch
     *
     * @see .addEventListener
     */
    fun dispatchEvent(event: Event<String>) {
        // Forwards to the bus created in onCreate; a no-op before then.
        runSafely {
            if (this.eventBus != null) {
                this.eventBus!!.dispatchEvent(event)
            }
        }
    }

    /**
     * remove by listener
     *
     * @see .addEventListener
     */
    open fun removeEventListener(listener: EventListener<String>) {
        // Removal without a type, leaving it to the bus to decide which registrations of this
        // listener go.
        runSafely {
            if (this.eventBus != null) {
                this.eventBus!!.removeEventListener(listener)
            }
        }
    }


    /**
     * remove by key
     *
     * @see .addEventListener
     */
    open fun removeEventListener(type: String?, listener: EventListener<String>) {
        // Removal limited to the registration made under the given type.
        runSafely {
            if (this.eventBus != null) {
                this.eventBus!!.removeEventListener(type, listener)
            }
        }
    }

}
