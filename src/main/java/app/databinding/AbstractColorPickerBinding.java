/*
 * Keeps the layout's one ColorPicker in two public final fields set in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.ColorPicker;

public abstract class AbstractColorPickerBinding extends ViewDataBinding {

    public final ColorPicker colorPicker;

    public final ColorPicker picker;

    protected AbstractColorPickerBinding(Object bindingComponent, View root, int localFieldCount
            , ColorPicker colorPicker
    ) {
        super(bindingComponent, root, localFieldCount);
        this.colorPicker = colorPicker;
        // picker is the same object as colorPicker; both names reach one view.
        this.picker = colorPicker;
    }



}
