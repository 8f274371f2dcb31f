/*
 * Gives typed, read-only access to seven views of one layout: two labels, two images, two linear
 * layouts and a footer label. The subclass passes them in constructor order (title, value, icon,
 * status, info layout, button layout, footer), and each is stored under the field of the same
 * name. The same-typed views rely on that order to land in the right field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailBinding extends ViewDataBinding {
    public final LinearLayout buttonLayout;
    public final TextView footerText;
    public final ImageView iconImage;
    public final LinearLayout infoLayout;
    public final ImageView statusImage;
    public final TextView titleText;
    public final TextView valueText;

    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView valueText
        , ImageView iconImage
        , ImageView statusImage
        , LinearLayout infoLayout
        , LinearLayout buttonLayout
        , TextView footerText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.infoLayout = infoLayout;
        this.buttonLayout = buttonLayout;
        this.footerText = footerText;
    }

}
