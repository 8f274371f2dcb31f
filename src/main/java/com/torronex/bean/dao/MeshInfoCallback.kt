/*
 * Reacts to a mesh info server call: an error deletes the local row, and a success runs
 * ReplaceMeshInfoTask with the reply and the local row.
 */
package com.torronex.bean.dao

import app.common.runSafely
import com.torronex.bean.PhoneDeviceMeshInfo
import com.torronex.hueservice.bean.ServiceErrorType
import api.HueService

class MeshInfoCallback(private val meshInfo: PhoneDeviceMeshInfo) :
    HueService.ResponseCallback<PhoneDeviceMeshInfo?> {
    override fun onError(code: ServiceErrorType, msg: String?) {
        runSafely(DeleteMeshInfoTask(meshInfo))
    }

    override fun onSuccess(info: PhoneDeviceMeshInfo?) {
        runSafely(ReplaceMeshInfoTask(info, meshInfo))
    }
}
