package testing

import com.torronex.bean.dao.DataManager
import network.NetworkState
import stub.hub.HubServer

// The broadcast address stays at 127.0.0.1, where the build points every test run's discovery.
private val lanSettings = listOf("lan.port.22488", "lan.port.22481", "lan.port.22480", NetworkState.LOCAL_ADDRESS)

/**
 * Points the app's LAN discovery and commands at [hub] on 127.0.0.1. The phone's own address is a
 * documentation address, whose echo discovery skips.
 */
fun pointLanAt(hub: HubServer): HubServer {
    System.setProperty("lan.port.22488", hub.discoveryPort().toString())
    System.setProperty("lan.port.22481", hub.idPort().toString())
    System.setProperty("lan.port.22480", hub.commandPort().toString())
    System.setProperty(NetworkState.BROADCAST_ADDRESS, "127.0.0.1")
    System.setProperty(NetworkState.LOCAL_ADDRESS, "192.0.2.1")
    return hub
}

/** Stops the device links the app opened and [hub], and clears the LAN settings. */
fun closeLan(hub: HubServer?) {
    DataManager.getInstance().getDeviceController()?.run {
        stopDiscovery()
        stopAll()
        devices?.clear()
    }
    hub?.stop()
    lanSettings.forEach { System.clearProperty(it) }
}
