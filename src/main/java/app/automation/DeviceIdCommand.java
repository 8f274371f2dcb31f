/*
 * Builds a payload of a fixed two-byte header followed by the address converted by
 * AppKeyUtil.longToBytes, with nothing after it.
 */
package app.automation;

import command.Command;
import network.AppKeyUtil;
import network.MeshParamsBuilder;

public class DeviceIdCommand implements Command {

    private long address;

    public DeviceIdCommand(long address) {
        this.address = address;
    }

    @Override
    public byte[] toBytes() {
        MeshParamsBuilder builder = new MeshParamsBuilder();
        byte[] addressBytes = AppKeyUtil.longToBytes(address);

        builder.putBytes(new byte[]{9, 9});
        builder.putBytes(addressBytes);

        return builder.build();
    }
}
