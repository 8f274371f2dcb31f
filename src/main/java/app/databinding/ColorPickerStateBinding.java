/*
 * Exposes one TempColorPicker view and keeps two LiveData<Float> slots, one for colour temperature
 * and one for brightness, for subclasses to use.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.view.TempColorPicker;

public abstract class ColorPickerStateBinding extends ViewDataBinding {
    /**
     * Nothing in this class assigns these two fields, so they stay null unless a subclass sets
     * them.
     */
    protected LiveData<Float> mColorTemperature;
    protected LiveData<Float> mBrightness;
    public final TempColorPicker picker;

    protected ColorPickerStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TempColorPicker picker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
    }

}
