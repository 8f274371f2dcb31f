/*
 * Backs a screen that creates or edits one light effect. selectEffect stores an existing MelteTra
 * in effectLiveData, and addOrUpdate later checks that value to decide whether to insert a new
 * record or update the stored one. sendMessage builds a throwaway MelteTra from the current picks
 * and hands it to the listener without saving it. Database work runs on the IO dispatcher, and
 * results come back as EffectResult events posted to the main thread.
 */
package app.meltetra

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import color.HsvColor
import app.common.runSafely
import app.effect2.EffectStripViewModel
import app.effect2.LightEffect
import app.ui.base2.BaseViewModel
import com.torronex.bean.MelteTra
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddMelteTraViewModel : BaseViewModel() {

    /**
     * Null means a new effect is being created. postValue delivers asynchronously, so a value set
     * through selectEffect is only visible to addOrUpdate after the main thread has applied it.
     */
    val effectLiveData = MutableLiveData<MelteTra>()
    var listener: EffectStripViewModel? = null


    fun selectEffect(melteTra: MelteTra) {
        runSafely {
            effectLiveData.postValue(melteTra)
        }
    }


    /**
     * Hue, saturation and brightness come from indices 0, 1 and 2 of the color's int array.
     * lightMode is fixed at 0, and nothing is sent while listener is null.
     */
    fun sendMessage(colorPicked: HsvColor, speed: Int, mode: LightEffect) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val melteTra = MelteTra()
                    val array = colorPicked.toIntArray()
                    melteTra.h = array[0]
                    melteTra.s = array[1]
                    melteTra.brightness = array[2]
                    melteTra.lightMode = 0
                    melteTra.speed = speed
                    melteTra.mode = mode.apiValue
                    listener?.sendEffect(melteTra)
                }
            }
        }
    }


    fun addOrUpdate(effectName: String, colorPicked: HsvColor, mode: LightEffect, speed: Int) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The selected object is mutated in place, so the LiveData's current value
                    // changes without observers being notified.
                    val melteTra = if (effectLiveData.value == null) MelteTra() else effectLiveData.value!!
                    melteTra.name = effectName
                    melteTra.mode = mode.apiValue
                    melteTra.speed = speed

                    val array = colorPicked.toIntArray()
                    melteTra.h = array[0]
                    melteTra.s = array[1]
                    melteTra.brightness = array[2]

                    if (effectLiveData.value == null) {
                        val wasAdded = database.addMelteTra(melteTra)
                        // The result is posted to the main looper so that sendEvent runs there
                        // rather than on the IO thread.
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(if (wasAdded) EffectResult.Added else EffectResult.Failed)
                        }
                    } else {
                        val wasUpdated = database.updateMelteTra(melteTra)
                        Handler(Looper.getMainLooper()).post {
                            sendEvent(if (wasUpdated) EffectResult.Updated else EffectResult.Rejected)
                        }
                    }
                }
            }
        }
    }

    /**
     * A fixed list of 18 LightEffect values, in this order.
     */
    val modes = listOf(
        LightEffect.SPARKLE,
        LightEffect.RUNNING_LIGHTS,
        LightEffect.COLOR_WIPE,
        LightEffect.COLOR_WIPE_RANDOM,
        LightEffect.COLOR_SWEEP,
        LightEffect.COLOR_SWEEP_RANDOM,
        LightEffect.THEATER_CHASE,
        LightEffect.THEATER_CHASE_RAINBOW,
        LightEffect.RAINBOW,
        LightEffect.RAINBOW_LINEAR,
        LightEffect.CANDY_CANE,
        LightEffect.RUNNING_SINGLE,
        LightEffect.DANCE_1,
        LightEffect.DANCE_2,
        LightEffect.DANCE_3,
        LightEffect.DANCE_4,
        LightEffect.DANCE_5,
        LightEffect.DANCE_6,
    )
}
