/*
 * Runs only when the service returned a scene. It sets the flag, inserts the scene through the
 * config DAO, then replaces the stored actions.
 */
package com.torronex.bean.dao

import com.torronex.bean.Scene
import kotlin.jvm.internal.Ref

internal class SaveSceneTask(
    private val data: Scene?,
    private val ref: Ref.BooleanRef,
    private val scene: Scene
) : () -> Unit {
    override fun invoke() {
        if (data != null) {
            ref.element = true
            AppDatabase.database.getConfigDao().insert(data)
            with(AppDatabase.database.getSceneDao()) {
                // Actions owned by the original scene id are deleted first, so the old set does
                // not remain beside the new one.
                deleteByOwnerId(scene.id)
                if (!data.actions.isNullOrEmpty()) {
                    AppDatabase.database.getSceneDao().insertAll(data.actions)
                }
            }

        }
    }

}
