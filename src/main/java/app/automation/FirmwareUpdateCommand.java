/*
 * Builds a firmware-update payload in this order: a two-byte header, the address, the two-byte
 * firmware code, a one-byte URL length, then the URL as UTF-8 bytes.
 */
package app.automation;

import app.attrs.ApplicationHolder;
import com.torronex.lifi_home.R;
import command.Command;
import java.nio.charset.StandardCharsets;
import network.AppKeyUtil;
import network.MeshParamsBuilder;

public class FirmwareUpdateCommand implements Command {

    private long address;
    /**
     * Read from the app's string resources when the object is created, so
     * ApplicationHolder.application must already be set before the constructor runs.
     */
    private String firmwareUrl = ApplicationHolder.application.getString(R.string.firmware_url);
    private short firmwareCode = 10856;

    public FirmwareUpdateCommand(long address) {
        this.address = address;
    }

    @Override
    public byte[] toBytes() {
        MeshParamsBuilder builder = new MeshParamsBuilder();
        byte[] addressBytes = AppKeyUtil.longToBytes(address);
        byte[] firwareCodeBytes = AppKeyUtil.shortToBytes(firmwareCode);

        byte[] urlByte = this.firmwareUrl.getBytes(StandardCharsets.UTF_8);
        // Only the low 8 bits of the length survive, so a 300-byte URL would be recorded as 44.
        byte urlLength = (byte)urlByte.length;

        builder.putBytes(new byte[]{5, 0});
        builder.putBytes(addressBytes);
        builder.putBytes(firwareCodeBytes);
        builder.putByte(urlLength);
        builder.putBytes(urlByte);

        return builder.build();
    }
}
