/*
 * Turns one gang of a three-gang switch on or off. On the IO dispatcher it reads the saved
 * per-button JSON, sets the chosen button, and stores a copied device that carries that gang's
 * mesh address. It then posts ThreeSwitchStateUpdater to the main looper to refresh anyOnline.
 */
package com.torronex.app.ui.mainscene.home

import android.os.Handler
import android.os.Looper
import app.common.JsonHelper
import com.torronex.bean.Device
import com.torronex.bean.BriraLiaSwitchState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ThreeSwitchCoroutine(
    private val device: Device,
    private val isOn: Boolean,
    private val index: Int,
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // Null or empty otherStates, or JSON that parses to null, falls back to a default
            // state.
            val state =
                if (device.otherStates.isNullOrEmpty()) BriraLiaSwitchState()
                else JsonHelper.gson.fromJson(device.otherStates, BriraLiaSwitchState::class.java)
                    ?: BriraLiaSwitchState()

            // Missing buttons are created first so that the safe-call writes below take effect.
            if (state.button1 == null) state.button1 = BriraLiaSwitchState.Button()
            if (state.button2 == null) state.button2 = BriraLiaSwitchState.Button()
            if (state.button3 == null) state.button3 = BriraLiaSwitchState.Button()

            val updatedDevice = device.copy()
            updatedDevice.isOnStatus = isOn

            // Each gang is addressed at the base mesh address plus its offset
            when (index) {
                // With base address 10, index 3 sets button3 and targets 12. An index outside 1..3
                // changes no button and keeps the copied address.
                1 -> {
                    state.button1?.state = isOn
                    updatedDevice.meshAddress = device.meshAddress
                }

                2 -> {
                    state.button2?.state = isOn
                    updatedDevice.meshAddress = device.meshAddress + 1
                }

                3 -> {
                    state.button3?.state = isOn
                    updatedDevice.meshAddress = device.meshAddress + 2
                }
            }

            // All three buttons are serialised back, so the other gangs' saved states are kept.
            updatedDevice.otherStates = JsonHelper.gson.toJson(state)

            viewModel.database.setDeviceOnStatus(updatedDevice, updatedDevice.isOnStatus)

            Handler(Looper.getMainLooper()).post(ThreeSwitchStateUpdater(viewModel))
        }


    }
}
