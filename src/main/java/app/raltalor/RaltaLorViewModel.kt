/*
 * Loads every registry row from the app database off the main thread and folds the rows into one
 * RaltaLorGroupData per source and destination switch pair. The result is published through
 * groupsLiveData; callers observe it and call initData to refresh it.
 */
package app.raltalor

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.RaltaLorData
import com.torronex.bean.RaltaLorGroupData
import com.torronex.bean.dao.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RaltaLorViewModel : BaseViewModel() {

    var groupsLiveData = MutableLiveData<List<RaltaLorGroupData>>()
    /**
     * Replaced by the raw query result on each initData call, and written from the IO dispatcher.
     */
    var switches: List<RaltaLorData> = arrayListOf()

    /**
     * Groups registry rows by (srcSwitchID, destSwitchID) pair, adding one link per row. Names
     * come from the first row of each pair, else from the stored devices (rows keep only ids).
     * Example: rows A→B(1,2), A→B(3,4), A→C(1,1) give two groups: A→B with 2 links and A→C with 1.
     */
    fun initData() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // A new list is built on every call, so an empty registry still posts an empty
                    // list to observers.
                    val fetchedList = arrayListOf<RaltaLorGroupData>()
                    switches = AppDatabase.database.getRegistryDao().all

                    if (switches.isNotEmpty()) {
                        for (s in switches) {
                            var isFounded = false
                            // This is a linear search over the groups built so far. The first
                            // group whose pair matches gets the link, and the break stops the
                            // search there.
                            for (x in fetchedList) {
                                if (s.srcSwitchID == x.srcSwitchID && s.destSwitchID == x.destSwitchID) {
                                    isFounded = true
                                    val linkData: RaltaLorGroupData.RaltaLorLink =
                                        RaltaLorGroupData.RaltaLorLink()
                                    linkData.srcButtonNumber = s.srcButtonNumber
                                    linkData.destButtonNumber = s.destButtonNumber
                                    x.links.add(linkData)
                                    break
                                }
                            }

                            if (!isFounded) {
                                val value = RaltaLorGroupData()
                                value.srcSwitchID = s.srcSwitchID
                                value.destSwitchID = s.destSwitchID
                                // The resource lookup runs only when the row has no name of its
                                // own; if no resource has that id, the name stays null.
                                value.srcSwitchName = s.srcSwitchName ?: AppDatabase.database.getResourceDao().getById(s.srcSwitchID).firstOrNull()?.name
                                value.destSwitchName = s.destSwitchName ?: AppDatabase.database.getResourceDao().getById(s.destSwitchID).firstOrNull()?.name
                                val linkData: RaltaLorGroupData.RaltaLorLink =
                                    RaltaLorGroupData.RaltaLorLink()
                                linkData.srcButtonNumber = s.srcButtonNumber
                                linkData.destButtonNumber = s.destButtonNumber
                                value.links.add(linkData)
                                fetchedList.add(value)

                            }
                        }
                    }

                    // LiveData.value must be set on the main thread, so the finished list is
                    // posted to the main looper instead of being assigned from the IO context.
                    Handler(Looper.getMainLooper()).post {
                        groupsLiveData.value = fetchedList
                    }
                }
            }
        }
    }
}
