/*
 * Holds the name TextView and icon ImageView of a list item, passed by a subclass through the
 * protected constructor; DeviceItemViewBinding supplies map slots 2 and 1 for them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceItemBinding8 extends ViewDataBinding {

    public final TextView deviceName;
    public final ImageView icon;

    protected DeviceItemBinding8(Object _bindingComponent, View _root,
                                 int _localFieldCount, TextView deviceName, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceName = deviceName;
        this.icon = icon;
    }

}
