/*
 * Passes zone-row events from a ZoneAdapter on to the device adapter's listener, adding the owning
 * device to each call. Toggle, click and brightness events are all dropped while the adapter's
 * listener is null.
 */
package com.torronex.app.ui.mainscene.home

import com.torronex.bean.Device
import com.torronex.bean.Zone

class DeviceZoneListener(private val adapter: DeviceAdapter,private val device: Device) : ZoneAdapter.ZoneActionListener {

    override fun onToggle(isChecked: Boolean, zone: Zone) {
        adapter.listener?.onZoneToggled(isChecked, zone, device)
    }

    override fun onItemClick(zone: Zone) {
         adapter.listener?.onZoneClicked(zone, device)
    }

    override fun onBrightnessChange(value: Int, zone: Zone) {
        adapter.listener?.onZoneBrightnessChanged(value, zone, device)
    }


}
