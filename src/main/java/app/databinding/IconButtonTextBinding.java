/*
 * Holds an icon, a MaterialFancyButton, and subtitle and title TextViews. The constructor takes
 * the icon, button, subtitle and title in that order. Because subtitle and title share a type,
 * swapping them would still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class IconButtonTextBinding extends ViewDataBinding {
    public final MaterialFancyButton actionButton;
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView titleText;

    protected IconButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon
            , MaterialFancyButton actionButton
            , TextView subtitleText
            , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
