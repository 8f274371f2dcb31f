/*
 * Builds and publishes the list of effects shown for a group, and sends a chosen effect's steps to
 * that group. Database work runs on Dispatchers.IO inside viewModelScope, and results return to
 * the main thread through a Handler post. The published list mixes header strings with
 * EffectWrapper items: a default header, the regular effects, a manual header, the DMX effects,
 * then one trailing wrapper. setGroup stores the group that sendEffect needs, so until it is
 * called sendEffect does nothing.
 */
package com.torronex.app.ui.groupscene.effect

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApplicationHolder
import app.automation.ColorListCommand
import app.common.runSafely
import app.ui.base2.BaseViewModel
import com.torronex.bean.Effect
import com.torronex.bean.EffectWrapper
import com.torronex.bean.Group
import com.torronex.lifi_home.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EffectViewModel : BaseViewModel() {
    private var group: Group? = null
    val effectList = MutableLiveData<List<Any>>()

    fun refresh() {
        initListEffect()
    }

    fun reloadEffects() {
        initListEffect()
    }

    fun deleteEffect(effect: Effect) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The boolean result picks the event: true sends DeleteSuccess and false sends
                    // RetryNeeded, both on the main thread.
                    val result = database.applyEffect(effect)
                    Handler(Looper.getMainLooper()).post {
                        if (result) {
                            sendEvent(DeleteResult.DeleteSuccess)
                        } else {
                            sendEvent(DeleteResult.RetryNeeded)
                        }
                    }
                }
            }
        }
    }

    fun setGroup(group: Group) {
        this.group = group
        initListEffect()
    }

    fun refreshEffectsOnMain() {
        runSafely { initListEffect() }
    }

    fun sendEffect(effectWrapper: EffectWrapper) {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The group is read once into a local, so the null check and the send use the
                    // same value.
                    val group = this@EffectViewModel.group
                    if (group != null) {
                        var steps = database.buildEffectStepList(effectWrapper.effectStepList)
                        var cmd = ColorListCommand(database.getAddress(), steps)
                        database.sendColorListCommand(group, cmd)
                    }
                }
            }
        }
    }

    private fun initListEffect() {
        runSafely {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Each effect's steps are fetched by its id, so n effects cost n extra step
                    // queries.
                    var list = ArrayList<Any>()
                    list.add(ApplicationHolder.application.applicationContext.getString(R.string.effect_default))
                    database.getEffects().forEach {
                        var ess = database.getEffectSteps(it.id)
                        list.add(EffectWrapper(it, ess))
                    }
                    list.add(ApplicationHolder.application.applicationContext.getString(R.string.effect_manual))
                    database.getDmxEffects().forEach {
                        var ess = database.getEffectSteps(it.id)
                        list.add(EffectWrapper(it, ess))
                    }
                    // The final entry wraps a new Effect with no steps and true as its third
                    // argument.
                    list.add(EffectWrapper(Effect(), ArrayList(), true))
                    // LiveData.value may only be set on the main thread, so the finished list is
                    // posted there.
                    Handler(Looper.getMainLooper()).post {
                        effectList.value = list
                    }
                }
            }
        }
    }
}
