/*
 * Moves groups to a location, skipping any already there, and reports each change to the data
 * manager with the previous location id.
 */
package com.torronex.bean.dao

import com.torronex.bean.Group
import com.torronex.bean.Location

internal class UpdateGroupLocationsTask(
    private val groups: List<Group>,
    private val location: Location,
    private val dataManager: DataManager
) : () -> Unit {
    override fun invoke() {
        for (group in groups) {
            val oldLocationID = group.locationID
            if (oldLocationID != location.id) {
                group.locationID = location.id
                dataManager.updateGroupLocation(group, oldLocationID)
            }
        }
    }
}
