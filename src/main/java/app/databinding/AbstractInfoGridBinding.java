/*
 * Exposes an info grid's views as final fields: six icons for the back, toggle, edit-name and
 * more-option controls, a save text, three row layouts and three name texts. A subclass passes
 * them by position, and the constructor assigns each once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractInfoGridBinding extends ViewDataBinding {

    public final ImageView btnBack;

    public final ImageView btnToggleButton1;

    public final ImageView btnToggleButton2;

    public final ImageView btnEditNameButton1;

    public final ImageView btnEditNameButton2;

    public final ImageView btnMoreOption;

    public final TextView btnSave;

    public final LinearLayout rowLayout1;

    public final LinearLayout rowLayout2;

    public final LinearLayout rowLayout3;

    public final TextView button1Name;

    public final TextView button2Name;

    public final TextView deviceName;

    protected AbstractInfoGridBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView iconView1
            , ImageView iconView2
            , ImageView iconView3
            , ImageView iconView4
            , ImageView iconView5
            , ImageView iconView6
            , TextView titleText
            , LinearLayout rowLayout1
            , LinearLayout rowLayout2
            , LinearLayout rowLayout3
            , TextView valueText1
            , TextView valueText2
            , TextView valueText3
    ) {
        super(bindingComponent, root, localFieldCount);
        // iconView1 is btnBack. iconView2 and iconView3 are the two toggles, iconView4 and
        // iconView5 are the two edit-name controls, and iconView6 is btnMoreOption.
        this.btnBack = iconView1;
        this.btnToggleButton1 = iconView2;
        this.btnToggleButton2 = iconView3;
        this.btnEditNameButton1 = iconView4;
        this.btnEditNameButton2 = iconView5;
        this.btnMoreOption = iconView6;
        // The TextView parameter named titleText is stored as btnSave.
        this.btnSave = titleText;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        // valueText1 and valueText2 name buttons 1 and 2, and valueText3 holds the device name.
        this.button1Name = valueText1;
        this.button2Name = valueText2;
        this.deviceName = valueText3;
    }



}
