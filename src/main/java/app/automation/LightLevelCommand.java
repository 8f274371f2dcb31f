/*
 * Wraps a ColorPoint holding lightness and temperature and builds mesh messages, command objects
 * and a byte payload from it. With lightnessMode set, every builder sends lightness only.
 * Otherwise the mesh messages send a temperature scaled into 0..100, and the command objects send
 * both lightness and the raw temperature. Message builders return null when mesh info is missing,
 * and every builder except toBytes returns null after catching an exception.
 */
package app.automation;

import app.attrs.ApplicationHolder;
import app.common.DeviceUtilsKt;
import command.Command;
import com.torronex.bean.Device;
import com.torronex.bean.bluetooth.MeshInfo;
import com.torronex.bean.bluetooth.UnitConvert;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.lighting.CtlTemperatureSetMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessSetMessage;
import mesh.command.MeshCommandFactory;
import color.ColorPoint;
import network.AppKeyUtil;
import network.MeshParamsBuilder;

public class LightLevelCommand implements MeshCommandFactory {

    /**
     * Held by reference, so the constructor's lightness clamp changes the caller's ColorPoint as
     * well.
     */
    public ColorPoint state;
    private boolean lightnessMode;

    /**
     * Final, unlike the other fields, so the address used in every app key and payload stays fixed
     * for the object's life.
     */
    private final long address;

    public LightLevelCommand(long address, ColorPoint state, boolean lightnessMode) {
        this.state = state;
        // Lightness below 1 is raised to 1 before any message is built; for example, 0.4 becomes
        // 1.0.
        if (state.getLightness() < 1.0f) {
            this.state.setLightness(1f);
        }
        this.address = address;
        this.lightnessMode = lightnessMode;
    }


    @Override
    public MeshMessage buildMessage(int dstAdr) {
        int temp;

        try {
            MeshInfo networkInfo;
            if ((networkInfo = ApplicationHolder.application.getMeshInfo()) != null) {
                if (lightnessMode) {
                    // The float lightness is truncated, so 37.9 becomes 37, then it is raised to
                    // at least 1 and converted with lum2lightness.
                    int lightness = (int) state.getLightness();
                    if (lightness <= 1) {
                        lightness = 1;
                    }
                    return LightnessSetMessage.getSimple(dstAdr,
                            networkInfo.getDefaultAppKeyIndex(),
                            UnitConvert.lum2lightness(lightness),
                            false, 0);
                } else {
                    // Maps temperatures between 2700 and 6500 onto 0..100 before temp100ToTemp;
                    // for example, 4600 gives 1900 * 100 / 3800 = 50. Values below 2700 go
                    // negative, values above 6500 exceed 100, and the int cast truncates toward
                    // zero.
                    temp = (int) ((state.getTemperature() - 2700.0f) * 100.0f / 3800.0f);
                    return CtlTemperatureSetMessage.getSimple(dstAdr,
                            networkInfo.getDefaultAppKeyIndex(),
                            UnitConvert.temp100ToTemp(temp),
                            0,
                            false, 0);
                }
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * Builds a command for the destination device's ID that targets an element of the source. In
     * lightness mode it targets the first lightness element with the truncated lightness;
     * otherwise it targets the first temperature element with both lightness and the raw
     * temperature.
     */
    @Override
    public Command pairDevices(Device sourceDevice, Device destinationDevice) {

        try {
            if (lightnessMode) {
                BleMeshLightnessCommand command = new BleMeshLightnessCommand();

                BleMeshLightnessCommand.BleMeshDeviceInfo deviceInfo = new BleMeshLightnessCommand.BleMeshDeviceInfo();

                deviceInfo.setAppkey(AppKeyUtil.toAppKey(this.address));
                deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(destinationDevice.getPhysicID()));

                command.setDeviceInfo(deviceInfo);

                BleMeshLightnessCommand.BleMeshInfo bleMeshInfo = new BleMeshLightnessCommand.BleMeshInfo();

                bleMeshInfo.setBleMeshAddr(sourceDevice.getLumEleInfo().keyAt(0));
                // The cast applies before the multiplication, so this is the truncated lightness;
                // for example, 62.7 sends 62.
                bleMeshInfo.setLightness((int) state.getLightness() * 1);

                command.setDeviceBleMeshInfo(bleMeshInfo);

                return command;
            } else {
                TempLightnessBleMeshCommand command = new TempLightnessBleMeshCommand();
                TempLightnessBleMeshCommand.DeviceInfo deviceInfo = new TempLightnessBleMeshCommand.DeviceInfo();

                deviceInfo.setAppKey(AppKeyUtil.toAppKey(this.address));
                deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(destinationDevice.getPhysicID()));
                command.setDeviceInfo(deviceInfo);

                TempLightnessBleMeshCommand.BleMeshLightnessInfo bleMeshInfo = new TempLightnessBleMeshCommand.BleMeshLightnessInfo();

                bleMeshInfo.setLightness((int) state.getLightness());
                // Unlike in the mesh messages, the temperature is sent unscaled and only truncated
                // to int, so 4600.0 stays 4600.
                bleMeshInfo.setTempLightness((int) state.getTemperature());
                // The target is the first key of the source's temperature element info, not its
                // lightness element.
                bleMeshInfo.setBleMeshAddr(sourceDevice.getTempEleInfo().keyAt(0));
                command.setBleMeshInfo(bleMeshInfo);

                return command;
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * Builds the same command shapes as pairDevices, but the device ID comes from the owner and
     * both modes target dstAdr as given.
     */
    @Override
    public Command buildForDevice(int dstAdr, Device onwer) {

        try {
            if (lightnessMode) {
                BleMeshLightnessCommand command = new BleMeshLightnessCommand();

                BleMeshLightnessCommand.BleMeshDeviceInfo deviceInfo = new BleMeshLightnessCommand.BleMeshDeviceInfo();

                deviceInfo.setAppkey(AppKeyUtil.toAppKey(this.address));
                deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(onwer.getPhysicID()));

                command.setDeviceInfo(deviceInfo);

                BleMeshLightnessCommand.BleMeshInfo bleMeshInfo = new BleMeshLightnessCommand.BleMeshInfo();

                bleMeshInfo.setBleMeshAddr(dstAdr);
                bleMeshInfo.setLightness((int) state.getLightness() * 1);

                command.setDeviceBleMeshInfo(bleMeshInfo);

                return command;
            } else {
                TempLightnessBleMeshCommand command = new TempLightnessBleMeshCommand();
                TempLightnessBleMeshCommand.DeviceInfo deviceInfo = new TempLightnessBleMeshCommand.DeviceInfo();

                deviceInfo.setAppKey(AppKeyUtil.toAppKey(this.address));
                deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(onwer.getPhysicID()));
                command.setDeviceInfo(deviceInfo);

                TempLightnessBleMeshCommand.BleMeshLightnessInfo bleMeshInfo = new TempLightnessBleMeshCommand.BleMeshLightnessInfo();

                bleMeshInfo.setLightness((int) state.getLightness());
                bleMeshInfo.setTempLightness((int) state.getTemperature());

                bleMeshInfo.setBleMeshAddr(dstAdr);
                command.setBleMeshInfo(bleMeshInfo);

                return command;
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * Works like buildMessage, but takes the address from the device: its first lightness element,
     * or its first temperature element for the temperature message.
     */
    @Override
    public MeshMessage buildDeviceMessage(Device device) {
        int temp;

        try {
            MeshInfo networkInfo;
            if ((networkInfo = ApplicationHolder.application.getMeshInfo()) != null) {
                if (lightnessMode) {
                    int lightness = (int) state.getLightness();
                    if (lightness <= 1) {
                        lightness = 1;
                    }
                    return LightnessSetMessage.getSimple(device.getLumEleInfo().keyAt(0),
                            networkInfo.getDefaultAppKeyIndex(),
                            UnitConvert.lum2lightness(lightness),
                            false, 0);
                } else {
                    temp = (int) ((state.getTemperature() - 2700.0f) * 100.0f / 3800.0f);
                    return CtlTemperatureSetMessage.getSimple(device.getTempEleInfo().keyAt(0),
                            networkInfo.getDefaultAppKeyIndex(),
                            UnitConvert.temp100ToTemp(temp),
                            0,
                            false, 0);
                }
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }


    /**
     * The payload is a fixed two-byte header, the converted address, then the ColorPoint's own
     * encoding; lightnessMode does not appear in it.
     */
    @Override
    public byte[] toBytes() {
        MeshParamsBuilder builder = new MeshParamsBuilder();
        byte[] addressBytes = AppKeyUtil.longToBytes(address);
        byte[] colorBytes = state.toBytes();

        builder.putBytes(new byte[]{0, 6});
        builder.putBytes(addressBytes);
        builder.putBytes(colorBytes);

        return builder.build();
    }
}
