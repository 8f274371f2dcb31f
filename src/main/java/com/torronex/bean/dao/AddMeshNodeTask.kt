/*
 * Parses the device's stored mesh configuration JSON into a NodeInfo and appends it to the node
 * list of the MeshInfo in the shared result reference.
 */
package com.torronex.bean.dao

import com.torronex.bean.Device
import com.torronex.bean.NodeInfo
import com.torronex.bean.bluetooth.MeshInfo
import kotlin.jvm.internal.Ref
import app.common.JsonHelper

internal class AddMeshNodeTask(
    private val device: Device,
    private val result: Ref.ObjectRef<MeshInfo>
) : () -> Unit {
    override fun invoke() {
        // A null or empty configuration, or a parse that yields null, leaves the node list
        // unchanged.
        if (!device.meshConfiguration.isNullOrEmpty()) {
            val node =
                JsonHelper.gson
                    .fromJson(device.meshConfiguration, NodeInfo::class.java)
            if (node != null) {
                result.element.nodes.add(node)
            }
        }
    }

}
