/*
 * Exposes the GPS dialog's close and go-to-settings buttons and attaches a binding to an already
 * inflated dialog_require_gps view. bind() supplies the default component, and inflateWith() asks
 * ViewDataBinding to bind the root with that layout id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DialogRequireGpsBinding extends ViewDataBinding {

    public final MaterialFancyButton btnClose;

    public final MaterialFancyButton btnGoSetting;

    protected DialogRequireGpsBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialFancyButton btnClose
            , MaterialFancyButton btnTurnOn
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        // The view passed as btnTurnOn is stored as btnGoSetting.
        this.btnGoSetting = btnTurnOn;
    }



    public static DialogRequireGpsBinding bind(View root) {
        return (DialogRequireGpsBinding) inflateWith(root, DataBindingUtil.getDefaultComponent());
    }



    @Deprecated
    public static DialogRequireGpsBinding inflateWith(View root, Object bindingComponent) {
        // The cast throws ClassCastException if the binding built for this layout is not a
        // DialogRequireGpsBinding.
        return (DialogRequireGpsBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.dialog_require_gps);
    }



}
