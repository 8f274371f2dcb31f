/*
 * Handles a RaltaLorData reply for a source and destination switch pair: an error sets ready
 * false, a success sets it true.
 */
package com.torronex.bean.dao

import com.torronex.bean.RaltaLorData
import com.torronex.bean.RaltaLorGroupData
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService
import kotlin.jvm.internal.Ref

class RaltaLorGroupCallback(
    private val ready: Ref.BooleanRef,
    private val data: RaltaLorGroupData
) : HueService.ResponseCallback<MutableList<RaltaLorData>?> {
    override fun onError(code: ServiceErrorType?, msg: String?) {
        ready.element = false
    }

    override fun onSuccess(items: MutableList<RaltaLorData>?) {
        ready.element = true
        // With items present, updateValue runs on the pair before insertAll, with null ids passed
        // as empty strings; a null list writes nothing.
        if (items != null) {
            AppDatabase.database.getRegistryDao().updateValue(data.srcSwitchID ?: "", data.destSwitchID ?: "")
            AppDatabase.database.getRegistryDao().insertAll(items)
        }
    }
}
