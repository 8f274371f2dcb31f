// Stand-in for the Espressif BluFi client library (blufi.espressif, not served by Maven Central):
// the client that connects to a bulb, prepares the BluFi service and posts the Wi-Fi settings.
// The device side is the in-process stand-in BlufiDevice: the GATT link to it is simulated
// (connection, service discovery, notification enabling), so the GATT callback sees the events a
// real link gives, on the main thread. The BluetoothGatt handed out is the one connectGatt returns,
// so the app's own calls on it (requestMtu, disconnect, close) go to Android.
package blufi.espressif;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import blufi.espressif.params.BlufiConfigureParams;
import blufi.espressif.params.BlufiParameter;

public class BlufiClient {
    private static final int DEFAULT_PACKAGE_LENGTH_LIMIT = 20;

    private final Context context;
    private final BluetoothDevice device;
    private final BlufiDevice peer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
    };
    private BlufiCallback blufiCallback = new BlufiCallback() {
    };
    private int packageLengthLimit = DEFAULT_PACKAGE_LENGTH_LIMIT;
    private BluetoothGatt gatt;
    private volatile boolean closed;

    public BlufiClient(Context context, BluetoothDevice device) {
        this.context = context;
        this.device = device;
        this.peer = new BlufiDevice(device.getAddress());
    }

    public void setGattCallback(BluetoothGattCallback callback) {
        if (callback != null) gattCallback = callback;
    }

    public void setBlufiCallback(BlufiCallback callback) {
        if (callback != null) blufiCallback = callback;
    }

    /** Largest frame (bytes) posted to the device at once. */
    public void setPostPackageLengthLimit(int lengthLimit) {
        packageLengthLimit = Math.max(1, lengthLimit);
    }

    public void connect() {
        closed = false;
        gatt = device.connectGatt(context, false, new Bridge());
        if (gatt == null) {
            post(() -> blufiCallback.onError(this, BlufiCallback.CODE_CONNECT_FAILED));
            return;
        }
        post(() -> {
            gattCallback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            BluetoothGattService service = peer.gattService();
            gattCallback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
            BluetoothGattCharacteristic write = service.getCharacteristic(BlufiParameter.UUID_WRITE_CHARACTERISTIC);
            BluetoothGattCharacteristic notify = service.getCharacteristic(BlufiParameter.UUID_NOTIFICATION_CHARACTERISTIC);
            BluetoothGattDescriptor cccd = notify.getDescriptor(BlufiParameter.UUID_NOTIFICATION_DESCRIPTOR);
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gattCallback.onDescriptorWrite(gatt, cccd, BluetoothGatt.GATT_SUCCESS);
            blufiCallback.onGattPrepared(this, gatt, service, write, notify);
        });
    }

    /**
     * Negotiates security, posts the settings in frames of at most the package length limit, then
     * reports the device's version and state and the custom data it sends once configured.
     */
    public void configure(BlufiConfigureParams params) {
        post(() -> {
            if (!peer.negotiate()) {
                blufiCallback.onError(this, BlufiCallback.CODE_NEGOTIATE_FAILED);
                return;
            }
            blufiCallback.onDeviceVersionResponse(this, BlufiCallback.STATUS_SUCCESS, peer.version());
            byte[] payload = encode(params);
            boolean ok = true;
            for (int from = 0; from < payload.length && ok; from += packageLengthLimit) {
                int to = Math.min(payload.length, from + packageLengthLimit);
                ok = peer.write(Arrays.copyOfRange(payload, from, to), to == payload.length);
            }
            if (!ok) {
                blufiCallback.onPostConfigureParams(this, BlufiCallback.CODE_WRITE_DATA_FAILED);
                return;
            }
            blufiCallback.onPostConfigureParams(this, BlufiCallback.STATUS_SUCCESS);
            if (closed) return;
            blufiCallback.onDeviceStatusResponse(this, BlufiCallback.STATUS_SUCCESS, peer.status());
            if (closed || !peer.isStaConnected()) return;
            blufiCallback.onReceiveCustomData(this, BlufiCallback.STATUS_SUCCESS, peer.id());
        });
    }

    public void close() {
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (gatt != null) gatt.close();
    }

    private void post(Runnable r) {
        handler.post(() -> {
            if (!closed) r.run();
        });
    }

    /** opMode, SSID length + bytes, password length + bytes (UTF-8). */
    private static byte[] encode(BlufiConfigureParams params) {
        byte[] ssid = params.getStaSSIDBytes() != null ? params.getStaSSIDBytes() : new byte[0];
        byte[] password = params.getStaPassword() != null
                ? params.getStaPassword().getBytes(StandardCharsets.UTF_8) : new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(params.getOpMode());
        out.write(ssid.length);
        out.write(ssid, 0, ssid.length);
        out.write(password.length);
        out.write(password, 0, password.length);
        return out.toByteArray();
    }

    /** Hands what Android reports on the link (MTU, writes, state) to the app's GATT callback. */
    private class Bridge extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            gattCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            gattCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            gattCallback.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            gattCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            gattCallback.onMtuChanged(g, mtu, status);
        }
    }
}
