package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Base for the home menu: nine menu items, ten image views including the avatar, a help button and
 * three further layouts.
 */
public abstract class AbstractHomeMenuBinding extends ViewDataBinding {

    public final LinearLayout menuItem1;

    public final LinearLayout menuItem2;

    public final LinearLayout menuItem3;

    public final LinearLayout menuItem4;

    public final LinearLayout menuItem5;

    public final LinearLayout menuItem6;

    public final LinearLayout menuItem7;

    public final LinearLayout menuItem8;

    public final LinearLayout menuItem9;

    public final ImageView avatarView;

    public final MaterialFancyButton helpButton;

    public final ImageView iconView1;

    public final ImageView iconView2;

    public final ImageView iconView3;

    public final ImageView iconView4;

    public final ImageView iconView5;

    public final ImageView iconView6;

    public final ImageView iconView7;

    public final ImageView iconView8;

    public final ImageView iconView9;

    public final LinearLayout itemLayout1;

    public final LinearLayout itemLayout2;

    public final LinearLayout itemLayout3;

    /**
     * Twenty-three positional arguments, twelve of them LinearLayout and ten ImageView. A subclass
     * that passes them in another order still compiles, so this order and every subclass call must
     * stay in step.
     */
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
        // localFieldCount is passed straight to the base class. It must match the observed slots
        // that the subclass handles.
        super(bindingComponent, root, localFieldCount);
        this.menuItem1 = menuItem1;
        this.menuItem2 = menuItem2;
        this.menuItem3 = menuItem3;
        this.menuItem4 = menuItem4;
        this.menuItem5 = menuItem5;
        this.menuItem6 = menuItem6;
        this.menuItem7 = menuItem7;
        this.menuItem8 = menuItem8;
        this.menuItem9 = menuItem9;
        this.avatarView = avatarView;
        this.helpButton = helpButton;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.iconView3 = iconView3;
        this.iconView4 = iconView4;
        this.iconView5 = iconView5;
        this.iconView6 = iconView6;
        this.iconView7 = iconView7;
        this.iconView8 = iconView8;
        this.iconView9 = iconView9;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
    }



}
