/*
 * Holds the views of a menu layout: six item layouts, a footer, seven ImageViews and a
 * MaterialFancyButton. The constructor takes the items first, then the first icon, the button, the
 * other six icons and the footer. Two arguments are stored under different names, so subclasses
 * must pass views in this exact parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class GridMenuBinding extends ViewDataBinding {
    public final MaterialFancyButton btnSave;
    public final LinearLayout item1;
    public final LinearLayout item2;
    public final LinearLayout item3;
    public final LinearLayout item4;
    public final LinearLayout item5;
    public final LinearLayout item6;
    public final LinearLayout footer;
    public final ImageView btnClose;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final ImageView icon7;

    /**
     * Parameter order is item1 to item6, icon1, actionButton, icon2 to icon7, then footer. It
     * differs from field order, and same-typed neighbours can be swapped without any compile
     * error.
     */
    protected GridMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout item1
            , LinearLayout item2
            , LinearLayout item3
            , LinearLayout item4
            , LinearLayout item5
            , LinearLayout item6
            , ImageView icon1
            , MaterialFancyButton actionButton
            , ImageView icon2
            , ImageView icon3
            , ImageView icon4
            , ImageView icon5
            , ImageView icon6
            , ImageView icon7
            , LinearLayout footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // actionButton is stored in btnSave.
        this.btnSave = actionButton;
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
        this.item6 = item6;
        // icon1 is stored in btnClose, and no icon1 field exists.
        this.btnClose = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.footer = footer;
    }
}
