/*
 * Holds a ColorPicker view and four LiveData inputs for hue, saturation, brightness and power. The
 * four setters are abstract, so a subclass decides how each LiveData is stored and observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.torronex.app.ui.common.view.ColorPicker;

public abstract class ColorPickerLiveDataBinding extends ViewDataBinding {
    public final ColorPicker colorPicker;
    /**
     * Protected so that a subclass's setter can assign it. All four values are null until their
     * setter runs.
     */
    protected LiveData<Float> hueValue;
    protected LiveData<Float> saturationValue;
    protected LiveData<Float> brightnessValue;
    protected LiveData<Boolean> powerValue;

    protected ColorPickerLiveDataBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ColorPicker colorPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colorPicker = colorPicker;
    }

    public abstract void setHueValue(LiveData<Float> hueValue);

    public abstract void setPowerValue(LiveData<Boolean> powerValue);

    public abstract void setSaturationValue(LiveData<Float> saturationValue);

    public abstract void setBrightnessValue(LiveData<Float> brightnessValue);
}
