/*
 * Exposes seven image views, an action button and a layout from one layout file as public final
 * fields, which a subclass fills through the protected constructor. The first image parameter,
 * icon1Image, is stored in btnClose, and actionButton is stored in btnSave. The field a view lands
 * in therefore depends on its parameter position, not on the parameter name, and no field named
 * icon1Image exists.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class IconGridBinding extends ViewDataBinding {
    public final MaterialFancyButton btnSave;
    public final LinearLayout actionLayout;
    public final ImageView btnClose;
    public final ImageView icon2Image;
    public final ImageView icon3Image;
    public final ImageView icon4Image;
    public final ImageView icon5Image;
    public final ImageView icon6Image;
    public final ImageView icon7Image;

    protected IconGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon1Image
        , ImageView icon2Image
        , ImageView icon3Image
        , ImageView icon4Image
        , ImageView icon5Image
        , ImageView icon6Image
        , ImageView icon7Image
        , MaterialFancyButton actionButton
        , LinearLayout actionLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = icon1Image;
        this.icon2Image = icon2Image;
        this.icon3Image = icon3Image;
        this.icon4Image = icon4Image;
        this.icon5Image = icon5Image;
        this.icon6Image = icon6Image;
        this.icon7Image = icon7Image;
        this.btnSave = actionButton;
        this.actionLayout = actionLayout;
    }

}
