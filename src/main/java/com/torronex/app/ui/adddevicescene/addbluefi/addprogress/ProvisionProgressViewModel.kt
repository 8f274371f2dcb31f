package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.lifecycle.viewModelScope

import app.attrs.ApplicationHolder

import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.hueservice.bean.ServiceErrorType

import com.telink.ble.mesh.foundation.event.ProvisioningEvent

import app.common.runSafely

import devicesetup.DeviceUpdate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import device.setup.ProvisionEvent

class ProvisionProgressViewModel : BaseViewModel() {

    // 辅助方法：在 IO 线程执行 provisionSuccess
    private suspend fun provisionSuccess(event: ProvisioningEvent) {
        withContext(Dispatchers.IO) {
            processProvisionSuccess(event, this@ProvisionProgressViewModel)
        }
    }


    // 辅助方法：在 IO 线程执行 scanStart
    private suspend fun scanStart() {
        withContext(Dispatchers.IO) {
            delay(1000L)
            // Polls once a second until scanTimeoutMs has passed since scanStartTime; with a 10000
            // ms timeout that is roughly nine refreshes with false, then a final one with true.
            while (SystemClock.elapsedRealtime() - scanStartTime <= scanTimeoutMs) {
                refreshScanResults(false)
                delay(1000L)
            }
            // The scanner is null when Bluetooth is off; stopping is then skipped but the final
            // refresh still runs.
            BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner?.stopScan(scanCallback)
            refreshScanResults(true)
        }
    }

    // 在 IO 线程扫描 BlueFi 设备，15 秒后检查连接是否超时
    private suspend fun scanBlueFi(device: DeviceUpdate) {
        withContext(Dispatchers.IO) {
            retryDeviceProvisionFor(device)
            runSafely {
                // The watcher is launched in viewModelScope and not awaited, so scanBlueFi returns
                // before the 15 s elapse.
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        delay(15000L)
                        // Only these two connect states count as a timeout; any later state leaves
                        // the device untouched.
                        if (device.state == ProvisionEvent.CONNECT_BLUE_FI ||
                            device.state == ProvisionEvent.CONNECT_BLUE_FI_SUCCESS) {
                            "TIMEOUT_BLUE_FI_CONNECT ${device.device.name}"
                            device.state = ProvisionEvent.BLUE_FI_SCAN_TIMEOUT
                            // This runs on IO, so the event is posted to the main looper.
                            Handler(Looper.getMainLooper()).post {
                                sendEvent(com.torronex.app.ui.adddevicescene.addbluefi.addprogress.ProgressState.CompletedState)
                            }
                            checkProvisionedDevices()
                        }
                    }
                }
            }
        }
    }

    // 在回调中使用辅助方法确保 Main 线程执行 UI 操作
    private fun setUiStateOnMainThread(viewModel: ProvisionProgressViewModel) {
        viewModel.sendEvent(ProgressState.CompletedState)
    }

    inner class AddDeviceLambda(
        private val viewModel: ProvisionProgressViewModel,
        private val device: Device,
        private val deviceUpdate: DeviceUpdate
    ) : () -> Unit {

        override fun invoke() {
            addDevice()
        }

        private fun addDevice() {
            viewModel.database.addDevice(
                device,
                viewModel.locationId,
                ::onAddSuccess,
                ::onAddFailure
            )
        }

        fun onAddSuccess(addedDevice: Device) {
            // 将 nodeInfo 添加到 app 并保存到数据库
            viewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val app = ApplicationHolder.application.getMeshInfo() ?: return@withContext
                    // True for a null or an empty list; both are replaced before the node is
                    // added.
                    if (app.nodes?.isEmpty() != false) {
                        app.nodes = arrayListOf()
                    }
                    app.nodes?.add(deviceUpdate.nodeInfo)
                    viewModel.database.updateMeshInfo(app)
                }
            }

            // Set right away, without waiting for the mesh info save above, which is skipped when
            // getMeshInfo() is null.
            deviceUpdate.state = ProvisionEvent.ADD_DEVICE_SUCCESS
            Handler(Looper.getMainLooper()).post {
                setUiStateOnMainThread(viewModel)
            }
            viewModel.bindFirstProvisioningFor()
        }

        fun onAddFailure(errorType: ServiceErrorType) {
            // Any other error maps to INSERT_DB_FAIL.
            if (errorType == ServiceErrorType.MeshAddressExisted) {
                deviceUpdate.state = ProvisionEvent.MESH_ADDRESS_EXISTED
            } else {
                deviceUpdate.state = ProvisionEvent.INSERT_DB_FAIL
            }
            Handler(Looper.getMainLooper()).post {
                setUiStateOnMainThread(viewModel)
            }
            viewModel.bindFirstProvisioningFor()
        }
    }
}
