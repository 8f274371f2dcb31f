/*
 * Abstract binding that exposes the single ColorPicker view of its layout, set once by a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.ColorPicker;

public abstract class ColorPickerBinding3 extends ViewDataBinding {

    public final ColorPicker colorPicker;

    protected ColorPickerBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ColorPicker colorPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
    }
}
