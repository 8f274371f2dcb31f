package responses

import mesh.source.VersionSource

/**
 * The reply on the id port (22481) to a DeviceIdCommand: the same frame as on the command port
 * (`09 09 01`, see [VersionSource]); [address] is the id of the device that answered.
 */
class PingResponse : VersionSource() {
    fun address(): Long = deviceId
}
