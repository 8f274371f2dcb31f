/*
 * Holds typed references to five views of one layout: a seek bar, two image views, a label and a
 * switch button. A concrete subclass finds these views and passes them to the protected
 * constructor, which stores each one in a public final field so callers can reach the views
 * without looking them up again.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class BrightnessDeviceBinding extends ViewDataBinding {
    public final SeekBar brightnessBar;
    public final ImageView iconImage;
    public final TextView nameText;
    public final SwitchButton powerSwitch;
    public final ImageView onlineStatusImage;

    protected BrightnessDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameText
        , ImageView iconImage
        , ImageView onlineStatusImage
        , SeekBar brightnessBar
        , SwitchButton powerSwitch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.iconImage = iconImage;
        this.onlineStatusImage = onlineStatusImage;
        this.brightnessBar = brightnessBar;
        this.powerSwitch = powerSwitch;
    }

}
