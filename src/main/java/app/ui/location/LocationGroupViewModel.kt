/*
 * Loads the groups of a location from the database on the IO dispatcher and publishes them to
 * `groups` on the main thread. `locationId` records the most recent request, so only the latest
 * request's result reaches the LiveData.
 */
package app.ui.location

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Group
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationGroupViewModel : BaseViewModel() {
    var locationId : String? = null
    val groups = MutableLiveData<List<Group>>()

    fun loadGroups(locationID: String) = runSafely {
        locationId = locationID
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val result = database.getGroupsInLocation(locationID)
                Handler(Looper.getMainLooper()).post {
                    // Drops stale results. For example, after loadGroups("A") and then
                    // loadGroups("B"), a late result for "A" finds `locationId` == "B" and is
                    // discarded.
                    if (locationId == locationID) groups.value = result
                }
            }
        }
    }
}
