// Stand-in for the Espressif BluFi client library (blufi.espressif, not served by Maven Central):
// what the client reports to the app. Every method does nothing unless overridden.
package blufi.espressif;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.List;

import blufi.espressif.response.BlufiScanResult;
import blufi.espressif.response.BlufiStatusResponse;
import blufi.espressif.response.BlufiVersionResponse;

public abstract class BlufiCallback {
    public static final int STATUS_SUCCESS = 0;
    public static final int CODE_CONNECT_FAILED = -1;
    public static final int CODE_NEGOTIATE_FAILED = -2;
    public static final int CODE_WRITE_DATA_FAILED = -3;

    /** The BluFi service and its write/notification characteristics are ready (null when missing). */
    public void onGattPrepared(BlufiClient client, BluetoothGatt gatt, BluetoothGattService service,
                               BluetoothGattCharacteristic writeChar, BluetoothGattCharacteristic notifyChar) {
    }

    public void onDeviceScanResult(BlufiClient client, int status, List<BlufiScanResult> results) {
    }

    public void onDeviceStatusResponse(BlufiClient client, int status, BlufiStatusResponse response) {
    }

    public void onDeviceVersionResponse(BlufiClient client, int status, BlufiVersionResponse response) {
    }

    public void onError(BlufiClient client, int errCode) {
    }

    public void onPostConfigureParams(BlufiClient client, int status) {
    }

    public void onReceiveCustomData(BlufiClient client, int status, byte[] data) {
    }
}
