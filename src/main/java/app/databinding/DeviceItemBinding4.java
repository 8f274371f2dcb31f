/*
 * Holds three views of a device row, a name text, an avatar and an online-status icon, which a
 * subclass passes in that order. The component, root and field count go on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceItemBinding4 extends ViewDataBinding {
    public final TextView deviceName;
    public final ImageView avatar;
    public final ImageView onlineStatus;

    /**
     * Each parameter goes to the field of the same name, in the order name, avatar, status.
     */
    protected DeviceItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView deviceName
        , ImageView avatar
        , ImageView onlineStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceName = deviceName;
        this.avatar = avatar;
        this.onlineStatus = onlineStatus;
    }

}
