/*
 * Saves a new named location on the IO dispatcher and reports the outcome as a LocationSaved or
 * LocationSaveFailed event carrying the name. saveLocation takes a success callback and a trailing
 * failure lambda, and both post back to the main looper before sending. Success also broadcasts
 * LocationEvent.Idle on the shared bus.
 */
package app.addlocation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.generateUuid
import app.common.runSafely
import eventbus.EventBus2
import app.location.event.LocationEvent
import app.ui.base2.BaseViewModel
import com.torronex.bean.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddLocationViewModel : BaseViewModel() {
    val saving = MutableLiveData(false)

    fun addLocation(locationName: String) {
        runSafely {
            val location = Location()
            location.name = locationName
            location.isDefault = false
            // Each new location gets a freshly generated id and is never marked default.
            location.id = generateUuid()
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    database.saveLocation(
                        location, {
                            // Posted to the main looper so events go out on the main thread,
                            // whichever thread runs the callback.
                            Handler(Looper.getMainLooper()).post {
                                runSafely {
                                    sendEvent(
                                        LocationSaved(
                                            locationName
                                        )
                                    )
                                    EventBus2.instance.dispatch(LocationEvent.Idle)
                                }
                            }
                        }
                    ) {
                        // The failure path makes the same main-thread hop but broadcasts no Idle
                        // event.
                        Handler(Looper.getMainLooper()).post {
                            runSafely {
                                sendEvent(
                                    LocationSaveFailed(
                                        locationName
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
