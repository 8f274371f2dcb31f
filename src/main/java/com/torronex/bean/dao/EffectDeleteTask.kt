/*
 * Deletes an effect's settings rows by effect id, then the effect itself, and sets the shared flag
 * true only once both deletes have returned.
 */
package com.torronex.bean.dao

import com.torronex.bean.Effect
import kotlin.jvm.internal.Ref

class EffectDeleteTask(
    private val effect: Effect,
    private val success: Ref.BooleanRef
) : Function0<Unit> {

    override fun invoke() {
        AppDatabase.database.getSettingsDao().deleteByEffectId(effect.id)
        AppDatabase.database.getEffectDao().delete(effect)
        success.element = true
    }
}
