package mesh.command

import command.Command
import com.telink.ble.mesh.core.message.MeshMessage

/**
 * Builds a [MeshMessage] from an int value.
 */
interface MeshMessageFactory : Command {

    /**
     * Builds the mesh message for [groupId].
     */
    fun buildMessage(groupId: Int): MeshMessage

}
