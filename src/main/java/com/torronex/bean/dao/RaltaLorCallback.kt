/*
 * Records a RaltaLorData fetch: success sets ready to true and inserts the items if any, a null
 * list still counting as success, while an error sets it false.
 */
package com.torronex.bean.dao

import com.torronex.bean.RaltaLorData
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService
import kotlin.jvm.internal.Ref

class RaltaLorCallback(private val ready: Ref.BooleanRef) :
    HueService.ResponseCallback<MutableList<RaltaLorData>?> {
    override fun onError(code: ServiceErrorType?, msg: String?) {
        ready.element = false
    }

    override fun onSuccess(items: MutableList<RaltaLorData>?) {
        ready.element = true
        if (items != null) {
            AppDatabase.database.getRegistryDao().insertAll(items)
        }
    }
}
