/*
 * Holds the views of a device row: name, avatar, online-status icon, and four button slots. Each
 * button slot has a layout, a SwitchButton and a name TextView. A subclass resolves these views
 * and passes them to the constructor, which stores each one in the field of the same name. The
 * fields are declared grouped by kind, but the constructor takes deviceName, avatar and
 * onlineStatus first, then the four layouts, the four switches and the four names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class DeviceItemWithButtonsBaseBinding extends ViewDataBinding {
    public final TextView buttonName1;
    public final TextView buttonName2;
    public final TextView buttonName3;
    public final TextView buttonName4;
    public final LinearLayout buttonLayout1;
    public final LinearLayout buttonLayout2;
    public final LinearLayout buttonLayout3;
    public final LinearLayout buttonLayout4;
    public final SwitchButton switchButton1;
    public final SwitchButton switchButton2;
    public final SwitchButton switchButton3;
    public final SwitchButton switchButton4;
    public final TextView deviceName;
    public final ImageView avatar;
    public final ImageView onlineStatus;

    /**
     * Callers must pass arguments in this parameter order, not in field declaration order. Many
     * parameters share a type, so a swapped pair still compiles but points the fields at the wrong
     * views.
     */
    protected DeviceItemWithButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView deviceName
            , ImageView avatar
            , ImageView onlineStatus
            , LinearLayout buttonLayout1
            , LinearLayout buttonLayout2
            , LinearLayout buttonLayout3
            , LinearLayout buttonLayout4
            , SwitchButton switchButton1
            , SwitchButton switchButton2
            , SwitchButton switchButton3
            , SwitchButton switchButton4
            , TextView buttonName1
            , TextView buttonName2
            , TextView buttonName3
            , TextView buttonName4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonName1 = buttonName1;
        this.buttonName2 = buttonName2;
        this.buttonName3 = buttonName3;
        this.buttonName4 = buttonName4;
        this.buttonLayout1 = buttonLayout1;
        this.buttonLayout2 = buttonLayout2;
        this.buttonLayout3 = buttonLayout3;
        this.buttonLayout4 = buttonLayout4;
        this.switchButton1 = switchButton1;
        this.switchButton2 = switchButton2;
        this.switchButton3 = switchButton3;
        this.switchButton4 = switchButton4;
        this.deviceName = deviceName;
        this.avatar = avatar;
        this.onlineStatus = onlineStatus;
    }
}
