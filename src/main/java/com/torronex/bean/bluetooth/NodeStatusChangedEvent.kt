package com.torronex.bean.bluetooth

import com.telink.ble.mesh.foundation.Event
import com.torronex.bean.NodeInfo

/**
 * A mesh node went quiet past its offline timeout (type
 * "com.telink.ble.mesh.EVENT_TYPE_NODE_STATUS_CHANGED"); dispatched on HueApplication's bus.
 */
class NodeStatusChangedEvent(sender: Any?, type: String, val nodeInfo: NodeInfo?) : Event<String>(sender, type)
