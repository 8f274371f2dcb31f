/*
 * Keeps the current group's schedules in one LiveData that the list fragment observes.
 * loadSchedules replaces the list from the database, while removeSchedule, addSchedule and
 * updateSchedule edit the held list without a new query. Each of them publishes with setValue,
 * which LiveData requires on the main thread.
 */
package schedule.list

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleListViewModel : BaseViewModel() {
    private var schedules: MutableLiveData<List<Schedule>> = MutableLiveData();

    fun getSchedules(): MutableLiveData<List<Schedule>> {
        return schedules
    }

    fun loadSchedules(groupID: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The query runs on the IO dispatcher, and its result is posted to the main looper
                // because setValue must run on the main thread.
                val listDto = database.getSchedulesByGroupId(groupID)

                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    getSchedules().setValue(listDto)
                }
            }
        }
    }

    fun removeSchedule(scheduleID: String) {
        runSafely {
            getSchedules().value?.let {
                for (item in it) {
                    if (item.id == scheduleID) {
                        // A copy is edited and published, leaving the list object observers
                        // already hold unchanged; break stops after the first matching id.
                        var tempNewList = it.toMutableList()
                        tempNewList.remove(item)

                        getSchedules().setValue(tempNewList)
                        break
                    }
                }
            }
        }
    }

    fun addSchedule(item: Schedule) {
        runSafely {
            // With no list yet, the new item starts an empty list.
            var tempNewList: MutableList<Schedule> = getSchedules().value?.toMutableList() ?: ArrayList()
            tempNewList.add(item)

            getSchedules().setValue(tempNewList)
        }
    }

    fun updateSchedule(item: Schedule) {
        runSafely {
            getSchedules().value?.let {
                for (oldItem in it) {
                    if (oldItem.id == item.id) {
                        // The same list object is set again after oldItem.copy(item), and setValue
                        // still notifies observers for an unchanged reference.
                        oldItem.copy(item)

                        getSchedules().setValue(it)
                        break
                    }
                }
            }
        }
    }
}
