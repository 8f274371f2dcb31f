/*
 * Keeps the ColorPicker view of its layout in a public final field set through the constructor,
 * next to the root and observed field count held by ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torronex.app.ui.common.view.ColorPicker;

public abstract class ColorPickerBinding7 extends ViewDataBinding {
    @NonNull
    public final ColorPicker colorPicker;

    protected ColorPickerBinding7(Object _bindingComponent, View _root, int _localFieldCount
            , ColorPicker colorPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
    }

}
