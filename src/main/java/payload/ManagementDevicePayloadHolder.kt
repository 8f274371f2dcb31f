package payload

/**
 * A mesh node to hand to a hub, which then manages it: its primary address and how many elements
 * (addresses) it has.
 */
class ManagementDevicePayloadHolder {
    var item: Item? = null

    class Item {
        var elementCount: Int = 1
        var meshAddress: Int = 0
    }
}
