package com.torronex.bean.dao

import app.util2.parseDateGmt
import com.torronex.bean.Device
import kotlin.jvm.internal.Ref

/**
 * Sorted devices loader
 *
 * Loads the devices of a zone, sorted lights first, then 1-gang wall switches,
 * then AC 1-button box switches, then by creation date.
 */
class SortedDevicesLoader(
    private val zoneId: String,
    private val result: Ref.ObjectRef<List<Device>>
)  : () -> Unit {
    fun sortDevices() {
        val list = AppDatabase.database.getResourceDao()
            .getByZoneId(zoneId).toMutableList()

        // False sorts before true, so negating each flag puts matching devices first.
        val compareFunction: Comparator<Device> = compareBy<Device> { !it.isLight() }
            .then(compareBy<Device> { !it.is1GangWallSwitch() })
            .then(compareBy<Device> { !it.isBoxSwitchAC1Button() })
            .then(Comparator {a, b ->
                val dateA = a.created?.let { parseDateGmt(it) }
                val dateB = b.created?.let { parseDateGmt(it) }
                // compareValues puts null first, so devices without a created date lead their
                // group.
                compareValues(dateA, dateB)
            })

        // sortedWith is stable, so ties keep the order the DAO returned.
        result.element = list.sortedWith(compareFunction)
    }

    override fun invoke() {
        sortDevices()
    }
}
