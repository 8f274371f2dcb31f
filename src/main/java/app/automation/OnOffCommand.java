/*
 * Turns an on or off request into a generic on/off mesh message, an on/off command object, or a
 * byte payload, all carrying the same state byte of 1 or 0. Unlike the other light commands, the
 * two message builders have no try/catch, so an exception while building the message reaches the
 * caller. They return null only when mesh info is missing.
 */
package app.automation;

import app.attrs.ApplicationHolder;
import app.common.DeviceUtilsKt;
import command.Command;
import com.torronex.bean.Device;
import com.torronex.bean.bluetooth.MeshInfo;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.generic.OnOffSetMessage;
import mesh.command.MeshCommandFactory;
import network.AppKeyUtil;
import network.MeshParamsBuilder;

public class OnOffCommand implements MeshCommandFactory {
    private long address;
    /**
     * Holds only 1 for on or 0 for off; it is set once in the constructor and read by every
     * builder.
     */
    private byte onOff;

    public OnOffCommand(long address, boolean isOn) {
        if (isOn) {
            this.onOff = 1;
        } else {
            this.onOff = 0;
        }
        this.address = address;
    }

    @Override
    public MeshMessage buildMessage(int dstAdr) {
        MeshInfo networkInfo;
        if (ApplicationHolder.application.getMeshInfo() != null) {
            networkInfo = ApplicationHolder.application.getMeshInfo();
            return OnOffSetMessage.getSimple(dstAdr,
                    networkInfo.getDefaultAppKeyIndex(),
                    onOff,
                    false,
                    0);
        }
        return null;
    }

    /**
     * Builds a command addressed to the destination device's ID that sets the source device's mesh
     * address to the stored state. Returns null if any step throws.
     */
    @Override
    public Command pairDevices(Device sourceDevice, Device destinationDevice) {

        try {
            OnOffBleMeshCommand command = new OnOffBleMeshCommand();

            OnOffBleMeshCommand.DeviceInfo deviceInfo = new OnOffBleMeshCommand.DeviceInfo();

            deviceInfo.setAppKey(AppKeyUtil.toAppKey(this.address));
            deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(destinationDevice.getPhysicID()));

            command.setDeviceInfo(deviceInfo);

            OnOffBleMeshCommand.BleMeshOnOffInfo bleMeshInfo = new OnOffBleMeshCommand.BleMeshOnOffInfo();

            // The source's own mesh address is used, not an element looked up by model as in the
            // lighting commands.
            bleMeshInfo.setBleMeshAddr(sourceDevice.getMeshAddress());
            bleMeshInfo.setState(onOff);

            command.setBleMeshInfo(bleMeshInfo);

            return command;
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * Builds the same command as pairDevices, but the device ID comes from the owner and the
     * target is dstAdr as given.
     */
    @Override
    public Command buildForDevice(int dstAdr, Device onwer) {

        try {
            OnOffBleMeshCommand command = new OnOffBleMeshCommand();

            OnOffBleMeshCommand.DeviceInfo deviceInfo = new OnOffBleMeshCommand.DeviceInfo();

            deviceInfo.setAppKey(AppKeyUtil.toAppKey(this.address));
            deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(onwer.getPhysicID()));

            command.setDeviceInfo(deviceInfo);

            OnOffBleMeshCommand.BleMeshOnOffInfo bleMeshInfo = new OnOffBleMeshCommand.BleMeshOnOffInfo();

            bleMeshInfo.setBleMeshAddr(dstAdr);
            bleMeshInfo.setState(onOff);

            command.setBleMeshInfo(bleMeshInfo);

            return command;
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    @Override
    public MeshMessage buildDeviceMessage(Device device) {
        MeshInfo networkInfo;
        if (ApplicationHolder.application.getMeshInfo() != null) {
            networkInfo = ApplicationHolder.application.getMeshInfo();
            // The message goes to the device's own mesh address.
            return OnOffSetMessage.getSimple(device.getMeshAddress(),
                    networkInfo.getDefaultAppKeyIndex(),
                    onOff,
                    false,
                    0);
        }
        return null;
    }

    /**
     * True only when the stored byte is exactly 1.
     */
    public boolean isOn() {
        if (onOff == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public byte[] toBytes() {
        MeshParamsBuilder builder = new MeshParamsBuilder();
        byte[] addressBytes = AppKeyUtil.longToBytes(address);

        builder.putBytes(new byte[]{0, 1});
        builder.putBytes(addressBytes);
        // The payload ends with the single state byte, after the header and address.
        builder.putByte(onOff);

        return builder.build();
    }
}
