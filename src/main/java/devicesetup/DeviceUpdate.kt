/*
 * Holds the setup state of one Bluetooth device: its current ProvisionEvent, optional node info,
 * display name, rank, progress and retry count. Three predicates sort states into groups. The list
 * adapter uses isFailed to choose its red failure look, and the other two group in-progress steps.
 * The setters and getter marked with JvmName give JVM callers method names that do not clash with
 * the accessors Kotlin generates for the matching properties.
 */
package devicesetup

import android.bluetooth.BluetoothDevice
import com.torronex.bean.NodeInfo
import device.setup.ProvisionEvent

/**
 * Only the Bluetooth device is required; state starts at SCAN_BLUETOOTH, which the adapter draws
 * as progress 0.
 */
class DeviceUpdate(
    val device: BluetoothDevice,
    var nodeInfo: NodeInfo? = null,
    var state: ProvisionEvent = ProvisionEvent.SCAN_BLUETOOTH,
    var timestamp: Long? = null,
    var deviceName: String = "",
    var rank: Int? = null,
    progress: Int = 0,
    var attempts: Int = 0
) {
    /**
     * The element address whose group subscription is being set; its status reply finds the node
     * by it.
     */
    var progress: Int = progress

    /**
     * Counts retries with no upper limit set here.
     */
    fun incrementAttempts() {
        attempts += 1
    }

    /**
     * Without the JvmName this method would clash with the generated setter for state on the JVM.
     */
    @JvmName("changeState")
    fun setState(value: ProvisionEvent) {
        state = value
    }

    @JvmName("nodeInfoOf")
    fun getNodeInfo(): NodeInfo? = nodeInfo

    @JvmName("nodeInfoSet")
    fun setNodeInfo(value: NodeInfo?) {
        nodeInfo = value
    }

    @JvmName("deviceNameSet")
    fun setDeviceName(value: String) {
        deviceName = value
    }

    /**
     * True for thirteen failure states; ADD_DEVICE_SUCCESS and every in-progress step give false.
     */
    fun isFailed(): Boolean = (state == ProvisionEvent.BLUE_FI_SCAN_TIMEOUT ||
            state == ProvisionEvent.BLUE_MESH_SCAN_TIMEOUT ||
            state == ProvisionEvent.PROVISION_FAIL ||
            state == ProvisionEvent.BIND_FAIL ||
            state == ProvisionEvent.SETTING_GROUP_FAIL ||
            state == ProvisionEvent.CHECK_DEVICE_STATUS_FAIL ||
            state == ProvisionEvent.DEVICE_EXIST_OTHER_ACCOUNT ||
            state == ProvisionEvent.DEVICE_EXIST ||
            state == ProvisionEvent.AWS_FAIL ||
            state == ProvisionEvent.INSERT_DB_FAIL ||
            state == ProvisionEvent.GROUP_MESH_ADDRESS_NOT_FOUND ||
            state == ProvisionEvent.SEND_ADD_DEVICE_TO_HUB_FAILED ||
            state == ProvisionEvent.MESH_ADDRESS_EXISTED)

    /**
     * All of these except SEND_ADD_DEVICE_TO_HUB_SUCCESS also make isConnecting true.
     */
    fun isProvisioning(): Boolean = (state == ProvisionEvent.PROVISIONING ||
            state == ProvisionEvent.PROVISION_SUCCESS ||
            state == ProvisionEvent.BIND_SUCCESS ||
            state == ProvisionEvent.SETTING_GROUP_SUCCESS ||
            state == ProvisionEvent.SEND_ADD_DEVICE_TO_HUB_SUCCESS)

    /**
     * Covers connecting, receiving custom data and the provisioning steps through
     * SEND_T2400_SUCCESS, but not SCAN_BLUETOOTH or SEND_ADD_DEVICE_TO_HUB_SUCCESS.
     */
    fun isConnecting(): Boolean = (state == ProvisionEvent.CONNECT_BLUE_FI || state == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS ||
            state == ProvisionEvent.RECEIVE_BLUE_FI_CUSTOM_DATA ||
            state == ProvisionEvent.PROVISIONING ||
            state == ProvisionEvent.PROVISION_SUCCESS ||
            state == ProvisionEvent.BIND_SUCCESS ||
            state == ProvisionEvent.SETTING_GROUP_SUCCESS ||
            state == ProvisionEvent.SEND_T2400_SUCCESS)
}
