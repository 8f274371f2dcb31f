/*
 * Turns one HSV color into each form the lighting code sends: a mesh message for a raw element
 * address or for a device, a command object for a device pair or a single device, and a byte
 * payload. The lightnessMode flag chooses between a lightness-only path, which uses the color's
 * value channel, and a full HSL path, which converts HSV to RGB, then to HSL scaled to 0..65535.
 * The message builders read mesh info from the application holder and return null when it is
 * missing. Every builder except toBytes returns null after it catches and prints an exception, so
 * callers must handle null.
 */
package app.automation;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.attrs.ApplicationHolder;
import app.common.DeviceUtilsKt;
import command.Command;
import com.torronex.bean.Device;
import com.torronex.bean.bluetooth.MeshInfo;
import com.torronex.bean.bluetooth.UnitConvert;
import com.telink.ble.mesh.core.message.MeshMessage;
import com.telink.ble.mesh.core.message.MeshSigModel;
import com.telink.ble.mesh.core.message.lighting.HslSetMessage;
import com.telink.ble.mesh.core.message.lighting.LightnessSetMessage;
import mesh.command.MeshCommandFactory;
import color.HsvColor;
import network.AppKeyUtil;
import network.MeshParamsBuilder;

public class HslColorCommand implements MeshCommandFactory {
    /**
     * Shared with the caller, not copied: the constructor clamps hsv[2] in this same array, so the
     * caller's color changes too.
     */
    public HsvColor color;

    private long address = 0;

    /**
     * When true, every builder sends lightness only; when false, the builders send hue, saturation
     * and lightness together.
     */
    private boolean lightnessMode;

    public HslColorCommand(long address, HsvColor color, boolean lightnessMode) {
        this.color = color;
        // A value channel below 0.01 is raised to 0.01 before anything is built, so 0.0 becomes
        // 0.01, and every later conversion sees the raised value.
        if (color.hsv[2] < 0.01) {
            color.hsv[2] = 0.01f;
        }
        this.address = address;
        this.lightnessMode = lightnessMode;
    }

    @Override
    public MeshMessage buildMessage(int dstAdr) {
        MeshInfo networkInfo;
        try {
            if ((networkInfo = ApplicationHolder.application.getMeshInfo()) != null) {
                // Lightness path: the value channel is scaled to a 0..100 percentage, raised to at
                // least 1, and passed through UnitConvert.lum2lightness. For example, hsv[2] =
                // 0.42 gives 42.
                if (lightnessMode) {
                    int lightness = (int) (color.hsv[2] * 100);
                    if (lightness <= 1) {
                        lightness = 1;
                    }
                    return LightnessSetMessage.getSimple(dstAdr,
                            networkInfo.getDefaultAppKeyIndex(),
                            UnitConvert.lum2lightness(lightness),
                            false, 0);
                } else {
                    float saturation;
                    float hue;
                    float lightness;
                    // HSV is converted to an RGB int and then to HSL. Android returns hue in
                    // degrees 0..360 and saturation and lightness in 0..1, and the RGB step rounds
                    // each channel to 8 bits.
                    int rgb = Color.HSVToColor(this.color.hsv);
                    float[] hsl = new float[3];
                    ColorUtils.colorToHSL(rgb, hsl);
                    hue = hsl[0];
                    saturation = hsl[1];
                    lightness = hsl[2];

                    // Each component is rescaled to 0..65535 and rounded. A hue of 180 degrees
                    // gives 180 * 65535 / 360 = 32767.5, which rounds to 32768, and a saturation
                    // of 1.0 gives 65535.
                    hue = Math.round(hue * 65535f / 360f);
                    saturation = Math.round(saturation * 65535f);
                    lightness = Math.round(lightness * 65535f);

                    new StringBuilder().append("set hsl: hue -> ").append(hue).append(" sat -> ").append(saturation)
                            .append(" lightness -> ").append(lightness);
                    // The call passes lightness first, then hue and saturation, each cast to int
                    // from the rounded floats.
                    return HslSetMessage.getSimple(dstAdr,
                            networkInfo.getDefaultAppKeyIndex(),
                            (int) lightness,
                            (int) hue,
                            (int) saturation,
                            false, 0);
                }
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * Builds a command addressed to the destination device by its physical ID that tells it to
     * drive an element of the source device. In lightness mode it targets the source's first
     * lightness element with a 0..100 percentage; otherwise it targets the source's HSL-server
     * element with the 16-bit HSL values. Returns null if any step throws.
     */
    @Override
    public Command pairDevices(Device sourceDevice, Device destinationDevice) {

        try {

            if (lightnessMode) {
                BleMeshLightnessCommand command = new BleMeshLightnessCommand();

                BleMeshLightnessCommand.BleMeshDeviceInfo deviceInfo = new BleMeshLightnessCommand.BleMeshDeviceInfo();

                // The stored address becomes the command's app key, while the device ID comes from
                // the destination device.
                deviceInfo.setAppkey(AppKeyUtil.toAppKey(this.address));
                deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(destinationDevice.getPhysicID()));

                command.setDeviceInfo(deviceInfo);

                BleMeshLightnessCommand.BleMeshInfo bleMeshInfo = new BleMeshLightnessCommand.BleMeshInfo();

                bleMeshInfo.setBleMeshAddr(sourceDevice.getLumEleInfo().keyAt(0));
                // Unlike in buildMessage, this percentage is neither raised to at least 1 nor
                // passed through lum2lightness, so 0.75 is sent as 75.
                bleMeshInfo.setLightness((int) (color.hsv[2] * 100));

                command.setDeviceBleMeshInfo(bleMeshInfo);

                return command;
            } else {
                float saturation;
                float hue;
                float lightness;
                LightHslBleMeshCommand command = new LightHslBleMeshCommand();
                LightHslBleMeshCommand.DeviceInfo deviceInfo = new LightHslBleMeshCommand.DeviceInfo();

                deviceInfo.setAppKey(AppKeyUtil.toAppKey(this.address));
                deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(destinationDevice.getPhysicID()));

                command.setDeviceInfo(deviceInfo);

                int rgb = Color.HSVToColor(this.color.hsv);
                float[] hsl = new float[3];
                ColorUtils.colorToHSL(rgb, hsl);
                hue = hsl[0];
                saturation = hsl[1];
                lightness = hsl[2];

                hue = Math.round(hue * 65535f / 360f);
                saturation = Math.round(saturation * 65535f);
                lightness = Math.round(lightness * 65535f);

                new StringBuilder().append("h:").append(hue).append(" s:").append(saturation).append(" l:").append(lightness);

                LightHslBleMeshCommand.BleMeshHslInfo bleMeshInfo = new LightHslBleMeshCommand.BleMeshHslInfo();

                bleMeshInfo.setHue((int) hue);
                bleMeshInfo.setSaturation((int) saturation);
                bleMeshInfo.setLightness((int) lightness);
                // The target is the source device's element that hosts the HSL server model,
                // looked up by its SIG model ID.
                bleMeshInfo.setBleMeshAddr(sourceDevice.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId));

                command.setBleMeshInfo(bleMeshInfo);

                return command;
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * Builds the same command shapes as pairDevices, but one device supplies the device ID from
     * its physical ID, and the element address is dstAdr as given. Returns null if any step
     * throws.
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
                // Here lightness is taken from the third byte of color.toBytes() rather than
                // computed from hsv[2] as in pairDevices.
                bleMeshInfo.setLightness(color.toBytes()[2]);

                command.setDeviceBleMeshInfo(bleMeshInfo);

                return command;
            } else {
                float saturation;
                float hue;
                float lightness;
                LightHslBleMeshCommand command = new LightHslBleMeshCommand();
                LightHslBleMeshCommand.DeviceInfo deviceInfo = new LightHslBleMeshCommand.DeviceInfo();

                deviceInfo.setAppKey(AppKeyUtil.toAppKey(this.address));
                deviceInfo.setDeviceId(AppKeyUtil.toDeviceId(onwer.getPhysicID()));
                command.setDeviceInfo(deviceInfo);

                int rgb = Color.HSVToColor(this.color.hsv);
                float[] hsl = new float[3];
                ColorUtils.colorToHSL(rgb, hsl);
                hue = hsl[0];
                saturation = hsl[1];
                lightness = hsl[2];

                hue = Math.round(hue * 65535f / 360f);
                saturation = Math.round(saturation * 65535f);
                lightness = Math.round(lightness * 65535f);

                LightHslBleMeshCommand.BleMeshHslInfo bleMeshInfo = new LightHslBleMeshCommand.BleMeshHslInfo();
                bleMeshInfo.setHue((int) hue);
                bleMeshInfo.setSaturation((int) saturation);
                bleMeshInfo.setLightness((int) lightness);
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
     * Works like buildMessage, but takes the destination from the device: its first lightness
     * element in lightness mode, otherwise its HSL-server element.
     */
    @Override
    public MeshMessage buildDeviceMessage(Device device) {
        MeshInfo networkInfo;
        try {
            if ((networkInfo = ApplicationHolder.application.getMeshInfo()) != null) {
                if (lightnessMode) {
                    int lightness = (int) (color.hsv[2] * 100);
                    if (lightness <= 1) {
                        lightness = 1;
                    }
                    return LightnessSetMessage.getSimple(device.getLumEleInfo().keyAt(0),
                            networkInfo.getDefaultAppKeyIndex(),
                            UnitConvert.lum2lightness(lightness),
                            false, 0);
                } else {
                    float saturation;
                    float hue;
                    float lightness;
                    int rgb = Color.HSVToColor(this.color.hsv);
                    float[] hsl = new float[3];
                    ColorUtils.colorToHSL(rgb, hsl);
                    hue = hsl[0];
                    saturation = hsl[1];
                    lightness = hsl[2];

                    hue = Math.round(hue * 65535f / 360f);
                    saturation = Math.round(saturation * 65535f);
                    lightness = Math.round(lightness * 65535f);

                    new StringBuilder().append("set hsl: hue -> ").append(hue).append(" sat -> ").append(saturation)
                            .append(" lightness -> ").append(lightness);
                    return HslSetMessage.getSimple(device.getTargetEleAdr(MeshSigModel.SIG_MD_LIGHT_HSL_S.modelId),
                            networkInfo.getDefaultAppKeyIndex(),
                            (int) lightness,
                            (int) hue,
                            (int) saturation,
                            false, 0);
                }
            }
        } catch (Exception e) {
            DeviceUtilsKt.printError(e);
        }

        return null;
    }

    /**
     * The payload is a fixed two-byte header, the converted address, then the color's own byte
     * encoding; lightnessMode does not affect it.
     */
    @Override
    public byte[] toBytes() {
        MeshParamsBuilder builder = new MeshParamsBuilder();
        byte[] addressBytes = AppKeyUtil.longToBytes(address);
        byte[] colorBytes = color.toBytes();

        builder.putBytes(new byte[]{0, 5});
        builder.putBytes(addressBytes);
        builder.putBytes(colorBytes);

        return builder.build();
    }
}
