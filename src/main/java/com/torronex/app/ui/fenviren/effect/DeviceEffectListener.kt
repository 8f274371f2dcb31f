package com.torronex.app.ui.fenviren.effect

/**
 * The light control screen's effect tab view model under the name its users give it
 * (EffectFragment's view model; AddEffectViewModel.deviceListener).
 */
typealias DeviceEffectListener = EffectViewModel
