/*
 * Loads the effects from the DAO's allGlobal query into a shared ObjectRef for the caller to read.
 */
package com.torronex.bean.dao

import com.torronex.bean.Effect
import kotlin.jvm.internal.Ref

class EffectQueryTask(
    private val result: Ref.ObjectRef<List<Effect>>
) : Function0<Unit> {

    override fun invoke() {
        val all = AppDatabase.database.getEffectDao().allGlobal
        result.element = all
    }
}
