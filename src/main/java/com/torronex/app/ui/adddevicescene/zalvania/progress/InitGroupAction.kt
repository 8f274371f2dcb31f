/*
 * Copies a group's id and location into the view model. If the group's mesh address is 0, it
 * allocates one from the shared mesh info's group counter, then saves both the group and the mesh
 * info. A null group returns before any view model field changes.
 */
package com.torronex.app.ui.adddevicescene.zalvania.progress

import app.attrs.ApplicationHolder
import com.torronex.bean.Device
import com.torronex.bean.Group

internal class InitGroupAction(
    private val group: Group?,
    private val viewModel: ZalvaNiaProgressViewModel,
    private val device: Device?,
) : () -> Unit {

    @Suppress("ReturnCount")
    private fun initGroup() {
        if (group == null) return

        viewModel.device = device
        viewModel.groupName = group.id
        viewModel.roomName = group.locationID
        viewModel.meshInfo = ApplicationHolder.application.meshInfo
        // Only an address of 0 triggers allocation; without mesh info the group keeps 0. Example:
        // groupIndex 5 gives 5 or 0xC000 = 0xC005.
        if (group.meshAddress == 0) {
            ApplicationHolder.application.meshInfo?.let { mesh ->
                // group addresses are placed in the 0xC000 range
                group.meshAddress = (mesh.groupIndex ?: 0) or 0xC000
                // The counter is advanced after use and saved along with the group, so the next
                // group gets the following index.
                mesh.increaseGroupIndex()
                viewModel.database.updateGroupLocation(group)
                viewModel.database.saveMeshInfo(mesh)
            }
        }
        // progressStep ends up as the group's address, which is still 0 when no mesh info was
        // available.
        viewModel.progressStep = group.meshAddress
    }

    override fun invoke() {
        initGroup()
    }
}
