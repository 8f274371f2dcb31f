/*
 * Service callback for saving a scene. On success it hands the returned scene to SaveSceneTask
 * under runSafely. Errors are ignored, so the flag keeps its prior value.
 */
package com.torronex.bean.dao

import com.torronex.bean.Scene
import com.torronex.hueservice.bean.ServiceErrorType
import kotlin.jvm.internal.Ref
import api.HueService
import app.common.runSafely

internal class SceneSaveCallback(private val ref: Ref.BooleanRef, private val scene: Scene) :
    HueService.ResponseCallback<Scene> {
    override fun onSuccess(data: Scene?) {
        runSafely(SaveSceneTask(data, ref, scene))
    }

    override fun onError(code: ServiceErrorType, response: String?) {
    }
}
