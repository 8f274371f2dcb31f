/*
 * Loads the effects from the DAO's allLocal query into a shared ObjectRef for the caller to read.
 */
package com.torronex.bean.dao

import com.torronex.bean.Effect
import kotlin.jvm.internal.Ref

class EffectListLoadTask(
    private val result: Ref.ObjectRef<List<Effect>>
) : Function0<Unit> {

    override fun invoke() {
        val effects = AppDatabase.database.getEffectDao().allLocal
        result.element = effects
    }
}
