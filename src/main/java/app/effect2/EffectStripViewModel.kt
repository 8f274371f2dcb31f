package app.effect2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.automation.SetSenseCommand
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.app.ui.groupscene.effect.DeleteResult
import com.torronex.bean.Device
import com.torronex.bean.MelteTra
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The DMX effects of a hub strip (its effect tab): the saved effects, playing one on the strip
 * (set_sense) and deleting one. AddMelteTraViewModel plays its preview through [sendEffect].
 */
class EffectStripViewModel : BaseViewModel() {
    private var device: Device? = null
    val effects = MutableLiveData<List<MelteTra>>()

    fun setDevice(device: Device) {
        this.device = device
        loadEffects()
    }

    fun loadEffects() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val list = database.getMelteTras()
                    Handler(Looper.getMainLooper()).post { effects.value = list }
                }
            }
        }
    }

    /**
     * Sends the effect to the strip on the caller's thread; nothing is sent before a device is set.
     */
    fun sendEffect(melteTra: MelteTra) {
        runSafely {
            device?.let { database.sendCommand(it, SetSenseCommand(melteTra)) }
        }
    }

    fun selectEffect(melteTra: MelteTra) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) { sendEffect(melteTra) }
            }
        }
    }

    fun deleteEffect(melteTra: MelteTra) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val deleted = database.deleteMelteTra(melteTra)
                    Handler(Looper.getMainLooper()).post {
                        sendEvent(if (deleted) DeleteResult.DeleteSuccess else DeleteResult.RetryNeeded)
                    }
                    loadEffects()
                }
            }
        }
    }
}
