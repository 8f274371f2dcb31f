/*
 * On the IO dispatcher, advances the application-wide mesh info's group index, updates the stored
 * location of the group, then saves the mesh info; both mesh info and group must be non-null.
 */
package com.torronex.app.ui.adddevicescene.addbluefi.addprogress

import app.attrs.ApplicationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddBlueFiProgressViewModel.checkGroupCoroutine() =
    withContext(Dispatchers.IO) {
        val updatedMeshInfo = ApplicationHolder.application.meshInfo!!
        updatedMeshInfo.increaseGroupIndex()
        dataManager.updateGroupLocation(group!!)
        dataManager.saveMeshInfo(ApplicationHolder.application.meshInfo!!)
    }
