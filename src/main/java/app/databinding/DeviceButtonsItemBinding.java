/*
 * Holds the views of a device row: a name, an avatar, an online-status icon and two button rows,
 * each with its own layout, switch and name text. A subclass passes them in a fixed order, and the
 * component, root and local field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class DeviceButtonsItemBinding extends ViewDataBinding {
    public final TextView deviceName;
    public final ImageView avatar;
    public final ImageView onlineStatus;
    public final LinearLayout button1Layout;
    public final LinearLayout button2Layout;
    public final SwitchButton button1Switch;
    public final SwitchButton button2Switch;
    public final TextView button1Name;
    public final TextView button2Name;

    /**
     * Each parameter goes to the field of the same name, so callers must keep this exact order:
     * name, avatar, status, both layouts, both switches, then both names.
     */
    protected DeviceButtonsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView deviceName
        , ImageView avatar
        , ImageView onlineStatus
        , LinearLayout button1Layout
        , LinearLayout button2Layout
        , SwitchButton button1Switch
        , SwitchButton button2Switch
        , TextView button1Name
        , TextView button2Name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceName = deviceName;
        this.avatar = avatar;
        this.onlineStatus = onlineStatus;
        this.button1Layout = button1Layout;
        this.button2Layout = button2Layout;
        this.button1Switch = button1Switch;
        this.button2Switch = button2Switch;
        this.button1Name = button1Name;
        this.button2Name = button2Name;
    }

}
