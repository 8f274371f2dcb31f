/*
 * Builds, on a background thread, a flat list of section-title strings and EffectWrapper items,
 * then publishes it through pages on the main thread. refresh, reloadEffects and onResume each
 * rebuild that list. deleteEffect turns the boolean result of a database call into a DeleteResult
 * event. sendEffect sends an effect's steps as a ColorListCommand to the device selected in the
 * NavViewModel held in viewModel, so that property must be set before sendEffect has any effect.
 */
package com.torronex.app.ui.fenviren.effect

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.automation.ColorListCommand
import app.common.runSafely
import app.fenviren.nav.NavViewModel
import app.ui.base2.BaseViewModel
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import com.torronex.lifi_home.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceEffectListener:BaseViewModel() {
    /**
     * Holds a mix of String headers and EffectWrapper rows, so consumers must check each item's
     * type.
     */
    val pages=MutableLiveData<List<Any>>()
    init {
        initData()
    }
    private fun initData(){
        runSafely{
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Section titles followed by their effects, then an "add" entry at the end
                    val listData2=ArrayList<Any>()
                    listData2.add(ApplicationHolder.application.applicationContext.getString(R.string.effect_default))
                    database.getEffects().forEach {item->
                        listData2.add(EffectWrapper(item,database.getEffectSteps(item.id)))
                    }

                    listData2.add(ApplicationHolder.application.applicationContext.getString(R.string.effect_manual))
                    database.getDmxEffects().forEach {item->
                        listData2.add(EffectWrapper(item,database.getEffectSteps(item.id)))
                    }
                    // A trailing wrapper with a blank Effect, no steps and the flag true, which
                    // serves as the add entry.
                    listData2.add(EffectWrapper(Effect (),ArrayList(),true))
                    // LiveData.value may only be set on the main thread, so the finished list is
                    // posted rather than assigned from the IO context.
                    Handler(Looper.getMainLooper()).post {
                        pages.value=listData2
                    }
                }
            }
        }
    }
    fun refresh() {
        initData()
    }
    fun reloadEffects() {
        initData()
    }

    fun deleteEffect(effect: Effect){
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // A true result posts Success and a false one posts Retry, both on the main
                    // thread.
                    val success=database.applyEffect(effect)
                    Handler(Looper.getMainLooper()).post {  
                       if(success){
                           sendEvent(DeleteResult.Success)
                       }else{
                           sendEvent(DeleteResult.Retry)
                       }
                    }
                }
            }
        }
    }
    fun onResume() {
        runSafely { 
            initData()
        }
    }
    private var mViewModel:NavViewModel?=null
    var viewModel:NavViewModel?
        get() = mViewModel
        set(value) {
            mViewModel=value
        }

    fun sendEffect(effectWrapper: EffectWrapper){
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Does nothing when viewModel, its selected device or that device's value is
                    // null.
                    viewModel?.selectedDevice?.value?.let { device->
                        val list=database.buildEffectStepList(effectWrapper.effectStepList)

                        // The wrapper's steps are first converted by buildEffectStepList, and the
                        // command carries getAddress alongside them.
                        database.sendCommand(device, ColorListCommand(database.getAddress(), list))
                    }
                }

            }
        }

    }

}
