/*
 * Turns one gang of a two-gang switch on or off. On the IO dispatcher it reads the saved button
 * JSON, sets the chosen button, and stores a copied device addressed at that gang. It then posts
 * TwoSwitchStateUpdater to the main looper to refresh anyOnline.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import app.common.JsonHelper
import com.torronex.bean.Device
import com.torronex.bean.TwoGangSwitchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TwoSwitchCoroutine(
    private val device: Device,
    private val isOn: Boolean,
    private val index: Int,
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // Null or empty otherStates, or JSON that parses to null, yields a default state.
            val state =
                if (device.otherStates.isNullOrEmpty()) TwoGangSwitchState()
                else JsonHelper.gson.fromJson(device.otherStates, TwoGangSwitchState::class.java)
                    ?: TwoGangSwitchState()

            // Missing buttons are created so the safe-call writes below are not skipped.
            if (state.button1 == null) state.button1 = TwoGangSwitchState.Button()
            if (state.button2 == null) state.button2 = TwoGangSwitchState.Button()

            val updatedDevice = device.copy()
            updatedDevice.isOnStatus = isOn

            // Each gang is addressed at the base mesh address plus its offset
            when (index) {
                // With base address 10, index 2 sets button2 and targets 11. Any other index
                // changes no button.
                1 -> {
                    state.button1?.state = isOn
                    updatedDevice.meshAddress = device.meshAddress
                }

                2 -> {
                    state.button2?.state = isOn
                    updatedDevice.meshAddress = device.meshAddress + 1
                }
            }

            // Both buttons are serialised, so the untouched gang keeps its saved state.
            updatedDevice.otherStates = JsonHelper.gson.toJson(state)

            viewModel.database.setDeviceOnStatus(updatedDevice, updatedDevice.isOnStatus)

            Handler(Looper.getMainLooper()).post(TwoSwitchStateUpdater(viewModel))
        }


    }
}
