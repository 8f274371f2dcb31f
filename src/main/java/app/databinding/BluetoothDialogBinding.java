/*
 * Exposes the two buttons of the Bluetooth dialog layout and a static way to attach a binding to
 * an already inflated root of that layout. bind uses the default component, while inflateWith lets
 * the caller pass its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class BluetoothDialogBinding extends ViewDataBinding {
    @NonNull
    public final MaterialFancyButton btnClose;
    @NonNull
    public final MaterialFancyButton btnTurnOn;

    /**
     * negativeButton is stored in btnClose and positiveButton in btnTurnOn.
     */
    protected BluetoothDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialFancyButton negativeButton
            , MaterialFancyButton positiveButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = negativeButton;
        this.btnTurnOn = positiveButton;
    }

    @NonNull
    public static BluetoothDialogBinding bind(@NonNull View root) {
        // Passes on the component returned by DataBindingUtil.getDefaultComponent().
        return inflateWith(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BluetoothDialogBinding inflateWith(@NonNull View root, Object component) {
        // The dialog_require_bluetooth layout id picks the binding class built for this root; the
        // cast throws ClassCastException if that class is not a BluetoothDialogBinding.
        return (BluetoothDialogBinding)ViewDataBinding.bind(component, root, com.torronex.lifi_home.R.layout.dialog_require_bluetooth);
    }

}
