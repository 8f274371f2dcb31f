// Stand-in for the BluFi firmware of a Wi-Fi bulb (the device side of blufi.espressif, which is not
// served by Maven Central; there is no device here). It offers the BluFi GATT service, takes the
// posted Wi-Fi settings in frames, joins the network it was given (any non-empty SSID), answers
// with its state and version, and sends its id (the 12 hex digits of its Bluetooth address) as
// custom data, as the bulbs do once configured.
package blufi.espressif;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import blufi.espressif.params.BlufiParameter;
import blufi.espressif.response.BlufiStatusResponse;
import blufi.espressif.response.BlufiVersionResponse;

class BlufiDevice {
    private final String address;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private int opMode = BlufiParameter.OP_MODE_NULL;
    private String staSSID;
    private String staPassword;
    private boolean staConnected;

    BlufiDevice(String address) {
        this.address = address != null ? address : "";
    }

    BluetoothGattService gattService() {
        BluetoothGattService service = new BluetoothGattService(BlufiParameter.UUID_SERVICE,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(BlufiParameter.UUID_WRITE_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        return service;
    }

    /** Security negotiation: this stand-in sends in the clear and accepts every client. */
    boolean negotiate() {
        return true;
    }

    /**
     * One frame of posted settings; the last frame completes them. Returns false when the
     * settings do not parse.
     */
    boolean write(byte[] frame, boolean last) {
        received.write(frame, 0, frame.length);
        if (!last) return true;
        ByteBuffer in = ByteBuffer.wrap(received.toByteArray());
        received.reset();
        try {
            int mode = in.get();
            byte[] ssid = new byte[in.get() & 0xff];
            in.get(ssid);
            byte[] password = new byte[in.get() & 0xff];
            in.get(password);
            opMode = mode;
            staSSID = new String(ssid, StandardCharsets.UTF_8);
            staPassword = new String(password, StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return false;
        }
        boolean station = opMode == BlufiParameter.OP_MODE_STA || opMode == BlufiParameter.OP_MODE_STASOFTAP;
        staConnected = station && !staSSID.isEmpty();
        if (staConnected) BlufiNetwork.joined(address, staSSID, staPassword);
        return true;
    }

    BlufiStatusResponse status() {
        return new BlufiStatusResponse(opMode, staConnected, staSSID);
    }

    BlufiVersionResponse version() {
        return new BlufiVersionResponse(1, 0);
    }

    boolean isStaConnected() {
        return staConnected;
    }

    byte[] id() {
        return address.replace(":", "").toLowerCase().getBytes(StandardCharsets.UTF_8);
    }
}
