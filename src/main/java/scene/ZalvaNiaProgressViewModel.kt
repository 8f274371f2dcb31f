package scene

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.common.runSafely
import app.ui.base2.BaseViewModel

/**
 * The Wi-Fi networks a bulb can be given (BluFi): the one the phone is on first, then those the
 * last Wi-Fi scan found.
 */
class ZalvaNiaProgressViewModel : BaseViewModel() {
    private val ssidNames = MutableLiveData<List<String>>()
    private val currentNetwork = Observer<String> { publish() }

    init {
        database.ssidLiveData.observeForever(currentNetwork)
    }

    fun getSsidNames(): MutableLiveData<List<String>> = ssidNames

    /** Scans again (after the location prompt) and shows what is known now. */
    fun refresh() {
        runSafely { database.rescanWifi() }
        publish()
    }

    private fun publish() {
        runSafely {
            val names = (listOfNotNull(database.ssidLiveData.value) + database.ssidEvents).filter { it.isNotBlank() }.distinct()
            ssidNames.postValue(names)
        }
    }

    override fun onCleared() {
        database.ssidLiveData.removeObserver(currentNetwork)
    }
}
