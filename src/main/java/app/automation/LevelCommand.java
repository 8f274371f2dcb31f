/*
 * Wraps one integer level for a light and builds mesh lightness messages, lightness command
 * objects and a byte payload from it. The two message builders raise the level to at least 1 and
 * convert it with UnitConvert.lum2lightness, while the command builders pass it unchanged. The
 * message builders return null when mesh info is missing, and every builder except toBytes returns
 * null after catching an exception.
 */
package app.automation;

import app.attrs.ApplicationHolder;
import app.common.DeviceUtilsKt;
import command.Command;
import com.torronex.bean.Device;
import com.torronex.bean.bluetooth.MeshInfo;
import com.torronex.bean.bluetooth.UnitConvert;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessSetMessage;
import mesh.command.MeshCommandFactory;
import network.AppKeyUtil;
import network.MeshParamsBuilder;

public class LevelCommand implements MeshCommandFactory {

    /**
     * Public and mutable, so a change made after construction is picked up by the next builder
     * call.
     */
    public int level;
    private long address;

    public LevelCommand(long address, int level) {
        this.level = level;
        this.address = address;
    }

    @Override
    public MeshMessage buildMessage(int dstAdr) {
        MeshInfo networkInfo;
        try {
            if ((networkInfo = ApplicationHolder.application.getMeshInfo()) != null) {
                // Only a local copy is raised, so this.level keeps the caller's value; for
                // example, 0 or -5 is sent as 1, while 40 stays 40.
                int level = this.level;
                if (level <= 1) {
                    level = 1;
                }
                return LightnessSetMessage.getSimple(dstAdr,
                        networkInfo.getDefaultAppKeyIndex(),
                        UnitConvert.lum2lightness(level),
                        false, 0);
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * Builds a lightness command addressed to the destination device's ID that targets the source
     * device's first lightness element with the raw level.
     */
    @Override
    public Command pairDevices(Device sourceDevice, Device destinationDevice) {

        try {
            BleMeshLightnessCommand command = new BleMeshLightnessCommand();

            BleMeshLightnessCommand.BleMeshDeviceInfo deviceInfo = new BleMeshLightnessCommand.BleMeshDeviceInfo();

            deviceInfo.setAppkey(AppKeyUtil.toAppKey(this.address));
            deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(destinationDevice.getPhysicID()));

            command.setDeviceInfo(deviceInfo);

            BleMeshLightnessCommand.BleMeshInfo bleMeshInfo = new BleMeshLightnessCommand.BleMeshInfo();

            // The mesh address is the first key of the source device's lightness element info.
            bleMeshInfo.setBleMeshAddr(sourceDevice.getLumEleInfo().keyAt(0));
            bleMeshInfo.setLightness(this.level);

            command.setDeviceBleMeshInfo(bleMeshInfo);

            return command;
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * Builds the same command as pairDevices, but the device ID comes from the given owner and the
     * target address is dstAdr as given.
     */
    @Override
    public Command buildForDevice(int dstAdr, Device onwer) {

        try {
            BleMeshLightnessCommand command = new BleMeshLightnessCommand();

            BleMeshLightnessCommand.BleMeshDeviceInfo deviceInfo = new BleMeshLightnessCommand.BleMeshDeviceInfo();

            deviceInfo.setAppkey(AppKeyUtil.toAppKey(this.address));
            deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(onwer.getPhysicID()));

            command.setDeviceInfo(deviceInfo);

            BleMeshLightnessCommand.BleMeshInfo bleMeshInfo = new BleMeshLightnessCommand.BleMeshInfo();

            bleMeshInfo.setBleMeshAddr(dstAdr);
            bleMeshInfo.setLightness(this.level);

            command.setDeviceBleMeshInfo(bleMeshInfo);

            return command;
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    @Override
    public MeshMessage buildDeviceMessage(Device device) {
        MeshInfo networkInfo;
        try {
            if ((networkInfo = ApplicationHolder.application.getMeshInfo()) != null) {
                int level = this.level;
                if (level <= 1) {
                    level = 1;
                }
                // Targets the device's first lightness element rather than an address the caller
                // supplies.
                return LightnessSetMessage.getSimple(device.getLumEleInfo().keyAt(0),
                        networkInfo.getDefaultAppKeyIndex(),
                        UnitConvert.lum2lightness(level),
                        false, 0);
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    @Override
    public byte[] toBytes() {
        MeshParamsBuilder builder = new MeshParamsBuilder();
        byte[] addressBytes = AppKeyUtil.longToBytes(address);
        // The cast keeps only the low 8 bits, so a level of 300 is written as 44 and a level of
        // 200 as the signed byte -56.
        byte levelByte = (byte) level;

        builder.putBytes(new byte[]{0, 10});
        builder.putBytes(addressBytes);
        builder.putByte(levelByte);

        return builder.build();
    }
}
