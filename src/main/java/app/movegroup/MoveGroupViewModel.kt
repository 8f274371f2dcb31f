/*
 * Keeps one group, loads every location as a move target, and moves the group to the chosen one.
 * init must run first, because moveGroup does nothing while group is null. Loaded locations and
 * the success event are posted to the main thread.
 */
package app.movegroup

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Group
import com.torronex.bean.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoveGroupViewModel : BaseViewModel() {
    var group: Group? = null
        private set

    var groupId: String? = null
        private set
    val locations = MutableLiveData<List<Location>>()

    fun init(group: Group?) {
        this.group = group
        // groupId holds the group's locationID, or null when no group is given.
        groupId = group?.locationID
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val list = database.allLocations
                // Posted to the main looper because LiveData.value can only be assigned on the
                // main thread.
                Handler(Looper.getMainLooper()).post { locations.value = list }
            }
        }
    }

    fun moveGroup(location: Location) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val tmp = group
                    if (tmp != null) {
                        // The single group is wrapped in a list for the batch move call.
                        database.moveGroups(listOf(tmp), location)
                        // Reached only if moveGroups returns without throwing.
                        Handler(Looper.getMainLooper()).post { sendEvent(SuccessEvent) }
                    }
                }
            }
        }
    }
}
