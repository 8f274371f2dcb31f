/*
 * Holds four image views, a MaterialFancyButton and a LinearLayout grid. A subclass passes them in
 * that order, and the base ViewDataBinding receives the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ImageGridBinding extends ViewDataBinding {
    public final ImageView btnClose;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final MaterialFancyButton btnSave;
    public final LinearLayout gridLayout;

    /**
     * The first icon becomes btnClose and button becomes btnSave. icon2 to icon4 and gridLayout go
     * to the fields of the same name.
     */
    protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon1
        , ImageView icon2
        , ImageView icon3
        , ImageView icon4
        , MaterialFancyButton button
        , LinearLayout gridLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.btnSave = button;
        this.gridLayout = gridLayout;
    }

}
