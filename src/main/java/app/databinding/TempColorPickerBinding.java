/*
 * Abstract binding that exposes the single TempColorPicker view of its layout; a subclass
 * constructor stores it once, and the final field is never reassigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.TempColorPicker;

public abstract class TempColorPickerBinding extends ViewDataBinding {

    public final TempColorPicker tempColorPicker;

    protected TempColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TempColorPicker tempColorPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tempColorPicker = tempColorPicker;
    }
}
