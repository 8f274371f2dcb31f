/*
 * Holds a close button and an icon for a QR info dialog. It adds static bind methods that turn an
 * inflated view into this binding type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class QrInfoDialogBinding extends ViewDataBinding {
    public final MaterialFancyButton btnClose;
    public final ImageView icon;

    protected QrInfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialFancyButton actionButton
            , ImageView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = actionButton;
        this.icon = icon;
    }

    /**
     * Uses the library's default binding component. Calling this is the same as calling the
     * two-argument bind with that component.
     */
    public static QrInfoDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QrInfoDialogBinding bind(View view,
                                           Object component) {
        // Resolves the binding through the data binding library for the dialog_qr_info layout. The
        // cast throws ClassCastException if the result is not a QrInfoDialogBinding.
        return (QrInfoDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_qr_info);
    }
}
