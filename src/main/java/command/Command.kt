package command

/**
 * A message for a device: binary frames (2-byte opcode, 8-byte app key or address, data) or JSON
 * commands. It travels as the bytes [toBytes] returns, over the LAN or MQTT.
 */
interface Command {
    fun toBytes(): ByteArray
}
