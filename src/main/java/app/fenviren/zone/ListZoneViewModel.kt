/*
 * Keeps the zone list for a selected device and refreshes it after update and delete. Selecting a
 * device stores it in a shared field and reloads. Update and delete run their database work on the
 * IO dispatcher and then reload. The reload reads the stored device and posts its child zones to
 * the zones LiveData from the main looper.
 */
package app.fenviren.zone

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Device
import com.torronex.bean.Zone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ListZoneViewModel : BaseViewModel() {
    private val zones = MutableLiveData<List<Zone>>()

    private var device: Device? = null

    fun updateZone(zone: Zone) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    database.updateZone(zone = zone)
                    // This starts a separate coroutine, so the list is read again only after the
                    // update call has returned.
                    reloadData()
                }
            }
        }
    }

    fun deleteZone(zone: Zone) {
        runSafely {
            val dao = database
            val deviceId = this@ListZoneViewModel.device?.id ?: ""
            // Zones are removed only when the device reports its switch on or dimmable; otherwise
            // nothing is removed and nothing is reloaded.
            if (dao.isDeviceSwitchOn(deviceId) || database.isDeviceDimmable(this@ListZoneViewModel.device?.id ?: "")) {
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        database.removeDeviceFromZone(zone = zone, device = device ?: Device())
                        reloadData()
                    }
                }
            }
        }
    }

    fun selectDevice(device: Device) {
        runSafely {
            // The device must be stored first, because the reload reads the field rather than
            // taking a parameter.
            setDevice(device = device)
            reloadData()
        }
    }

    fun reloadData() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val dao = database
                    val data = dao.getChildZones(deviceId = device?.id ?: "")
                    Handler(Looper.getMainLooper()).post {
                        getZones().postValue(data)
                    }
                }
            }
        }
    }

    fun getZones(): MutableLiveData<List<Zone>> {
        return zones
    }


    fun setDevice(device: Device?) {
        this.device = device
    }

    fun getDevice(): Device? {
        return this.device
    }

}
