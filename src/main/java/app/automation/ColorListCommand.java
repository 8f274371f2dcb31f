/*
 * Serializes a list of color steps into one command payload: a fixed two-byte header, the address
 * from AppKeyUtil.longToBytes, then the step list from encodeItems. The list keeps the order of
 * the caller's ArrayList, which is held by reference, so changes made to it later show up in the
 * next call to toBytes.
 */
package app.automation;

import command.Command;
import java.util.ArrayList;
import model.ColorStep;
import network.AppKeyUtil;
import network.MeshParamsBuilder;

public class ColorListCommand implements Command {

    private long address;
    private ArrayList<ColorStep> items;

    public ColorListCommand(long address, ArrayList<ColorStep> items) {
        this.items = items;
        this.address = address;
    }

    /**
     * Writes a one-byte step count followed by each step's own bytes in list order. An empty list
     * yields a single zero byte, and because the count is cast to a byte, 256 steps would be
     * recorded as 0.
     */
    private byte[] encodeItems() {

        MeshParamsBuilder builder = new MeshParamsBuilder();
        builder.putByte((byte) this.items.size());

        new StringBuilder().append("Length: ").append(this.items.size());
        int order = 0;
        for (ColorStep step : this.items) {

            builder.putBytes(step.toBytes());

            new StringBuilder().append("Order: ").append(order);
            new StringBuilder().append("Type: ").append(step.getType());
            if (step.getType() == 0) {
                new StringBuilder().append("H: ").append((255 + step.getColor().toBytes()[0]) % 255);
                new StringBuilder().append("S: ").append((255 + step.getColor().toBytes()[1]) % 255);
                new StringBuilder().append("V: ").append((255 + step.getColor().toBytes()[2]) % 255);
                new StringBuilder().append("T: ").append(step.getTime());
            } else if (step.getType() == 1) {
                new StringBuilder().append("Ktemp: ").append(step.getTemperatureColor().getTemperature());
                new StringBuilder().append("Kv: ").append(step.getTemperatureColor().getLightness());
            }

            order++;
        }

        return builder.build();
    }

    @Override
    public byte[] toBytes() {

        MeshParamsBuilder builder = new MeshParamsBuilder();

        builder.putBytes(new byte[]{0, 7});
        builder.putBytes(AppKeyUtil.longToBytes(this.address));

        new StringBuilder().append("Appkey: ").append(this.address);
        builder.putBytes(encodeItems());

        return builder.build();
    }
}
