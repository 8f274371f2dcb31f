/*
 * Exposes a menu of three switches, each with reverse, off and on actions, as final fields: nine
 * LinearLayouts, nine matching icons, three item layouts, a close icon and a save button. A
 * subclass passes 23 views in a fixed order. The constructor assigns them by position, so the
 * order of the parameters alone decides which field gets which view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AbstractHomeMenuBinding extends ViewDataBinding {

    public final LinearLayout btnSwitch1Reverse;

    public final LinearLayout btnSwitch2Reverse;

    public final LinearLayout btnSwitch3Reverse;

    public final LinearLayout btnSwitch1Off;

    public final LinearLayout btnSwitch2Off;

    public final LinearLayout btnSwitch3Off;

    public final LinearLayout btnSwitch1On;

    public final LinearLayout btnSwitch2On;

    public final LinearLayout btnSwitch3On;

    public final ImageView btnClose;

    public final MaterialFancyButton btnSave;

    public final ImageView imgSwitch1Reverse;

    public final ImageView imgSwitch2Reverse;

    public final ImageView imgSwitch3Reverse;

    public final ImageView imgSwitch1Off;

    public final ImageView imgSwitch2Off;

    public final ImageView imgSwitch3Off;

    public final ImageView imgSwitch1On;

    public final ImageView imgSwitch2On;

    public final ImageView imgSwitch3On;

    public final LinearLayout itemLayout1;

    public final LinearLayout itemLayout2;

    public final LinearLayout itemLayout3;

    protected AbstractHomeMenuBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout menuItem1
            , LinearLayout menuItem2
            , LinearLayout menuItem3
            , LinearLayout menuItem4
            , LinearLayout menuItem5
            , LinearLayout menuItem6
            , LinearLayout menuItem7
            , LinearLayout menuItem8
            , LinearLayout menuItem9
            , ImageView avatarView
            , MaterialFancyButton helpButton
            , ImageView iconView1
            , ImageView iconView2
            , ImageView iconView3
            , ImageView iconView4
            , ImageView iconView5
            , ImageView iconView6
            , ImageView iconView7
            , ImageView iconView8
            , ImageView iconView9
            , LinearLayout itemLayout1
            , LinearLayout itemLayout2
            , LinearLayout itemLayout3
    ) {
        super(bindingComponent, root, localFieldCount);
        // menuItem1 to menuItem9 fill the layouts action by action: items 1 to 3 are reverse for
        // switches 1 to 3, items 4 to 6 are off, and items 7 to 9 are on.
        this.btnSwitch1Reverse = menuItem1;
        this.btnSwitch2Reverse = menuItem2;
        this.btnSwitch3Reverse = menuItem3;
        this.btnSwitch1Off = menuItem4;
        this.btnSwitch2Off = menuItem5;
        this.btnSwitch3Off = menuItem6;
        this.btnSwitch1On = menuItem7;
        this.btnSwitch2On = menuItem8;
        this.btnSwitch3On = menuItem9;
        // The ImageView named avatarView becomes btnClose and helpButton becomes btnSave; the
        // field names are the ones exposed.
        this.btnClose = avatarView;
        this.btnSave = helpButton;
        // iconView1 to iconView9 follow the same order as the layouts, so each imgSwitch field
        // pairs with the btnSwitch field of the same switch and action.
        this.imgSwitch1Reverse = iconView1;
        this.imgSwitch2Reverse = iconView2;
        this.imgSwitch3Reverse = iconView3;
        this.imgSwitch1Off = iconView4;
        this.imgSwitch2Off = iconView5;
        this.imgSwitch3Off = iconView6;
        this.imgSwitch1On = iconView7;
        this.imgSwitch2On = iconView8;
        this.imgSwitch3On = iconView9;
        // The three item layouts keep their names unchanged.
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
    }



}
