/*
 * Callback for a scene delete request. On success it sets the shared flag and removes the scene's
 * rows from the scene and config DAOs.
 */
package com.torronex.bean.dao

import api.HueService
import app.common.runSafely
import com.torronex.bean.Scene
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref

fun DataManager.deleteSceneCallback(
    success: Ref.BooleanRef,
    scene: Scene
) = object : HueService.ResponseCallback<Void?> {
    override fun onSuccess(result: Void?) {
        // The flag is set before cleanup, so it stays true even if a delete fails inside
        // runSafely.
        success.element = true
        runSafely {
            AppDatabase.database.getSceneDao().deleteByOwnerId(scene.id)
            AppDatabase.database.getConfigDao().deleteById(scene.id)
        }
    }
    // Errors leave success untouched, so it keeps the value the caller gave it.
    override fun onError(code: ServiceErrorType, errorMessage: String?) { }
}
