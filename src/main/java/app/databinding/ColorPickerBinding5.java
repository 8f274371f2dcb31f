/*
 * Exposes a single TempColorPicker view that a subclass passes to the constructor, with the
 * component, root and field count going on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.TempColorPicker;

public abstract class ColorPickerBinding5 extends ViewDataBinding {
    public final TempColorPicker picker;

    protected ColorPickerBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , TempColorPicker picker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
    }

}
