/*
 * Gives typed access to a device card: a name text, an avatar, an online-status icon and two
 * buttons, each with a layout, a switch and a name label. All nine views are public final fields
 * set once by the constructor. A concrete subclass calls that constructor after resolving the
 * views from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class DeviceButtonsBinding extends ViewDataBinding {
    @NonNull
    public final TextView deviceNameText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView onlineStatusIcon;
    @NonNull
    public final LinearLayout button1Layout;
    @NonNull
    public final LinearLayout button2Layout;
    @NonNull
    public final SwitchButton button1Switch;
    @NonNull
    public final SwitchButton button2Switch;
    @NonNull
    public final TextView button1Name;
    @NonNull
    public final TextView button2Name;

    /**
     * Views are taken purely by position, so a subclass must pass them in this exact order: name
     * text, avatar, status icon, both layouts, both switches, both name labels.
     */
    protected DeviceButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView deviceNameText
            , ImageView avatarImage
            , ImageView onlineStatusIcon
            , LinearLayout button1Layout
            , LinearLayout button2Layout
            , SwitchButton button1Switch
            , SwitchButton button2Switch
            , TextView button1Name
            , TextView button2Name
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceNameText = deviceNameText;
        this.avatarImage = avatarImage;
        this.onlineStatusIcon = onlineStatusIcon;
        this.button1Layout = button1Layout;
        this.button2Layout = button2Layout;
        this.button1Switch = button1Switch;
        this.button2Switch = button2Switch;
        this.button1Name = button1Name;
        this.button2Name = button2Name;
    }

}
