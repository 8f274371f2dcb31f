/*
 * Loads a device by ID and then its child zones from the database on the IO dispatcher. It keeps
 * the device in a public field and hands the zone list to zonesLiveData from the main thread,
 * where observers receive it.
 */
package app.prisadex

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

class DmxZoneViewModel : BaseViewModel() {

    var device: Device? = null
    val zonesLiveData: MutableLiveData<List<Zone>> = MutableLiveData()

    fun loadData(deviceID: String) {
        runSafely{
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Assigned from the IO thread, so readers see null or the previous device
                    // until this load reaches this line.
                    device = database.getDeviceById(deviceID)
                    val id = device?.id ?: ""
                    var zones = database.getChildZones(id)
                    // Publish the result on the main thread
                    Handler(Looper.getMainLooper()).post {
                        zonesLiveData.value = zones
                    }
                }
            }
        }
    }

}
