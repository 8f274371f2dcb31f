package bleparams

import blufi.espressif.params.BlufiParameter
import java.util.UUID

/** The BluFi GATT service of the bulbs: its characteristics and the notification descriptor. */
object BlueFiUuids {
    val BUI_V2_SERVICE: UUID = BlufiParameter.UUID_SERVICE

    /** The characteristic the bulb notifies its answers on (provisioning and scan results). */
    val BUI_V2_CHAR_PROV_SCAN: UUID = BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC

    /** Its client configuration descriptor, written to turn the notifications on. */
    val BUI_V2_DESC_PROV_SCAN: UUID = BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR
}
