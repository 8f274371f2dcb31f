/*
 * Abstract binding that keeps seven TextViews and one ImageView of an information layout as public
 * final fields. A subclass constructor sets them once, so callers read the views without looking
 * them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoTextsBinding extends ViewDataBinding {

    // views
    public final TextView primaryText;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView footerText;
    public final TextView statusText;
    public final TextView actionText;

    /**
     * Parameter order matches field order, with the ImageView second; since the seven TextViews
     * share one type, passing them in the wrong order would compile without error.
     */
    protected InfoTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
             TextView primaryText,
             ImageView icon,
             TextView titleText,
             TextView subtitleText,
             TextView valueText,
             TextView footerText,
             TextView statusText,
             TextView actionText   ) {
        super( _bindingComponent, _root, _localFieldCount);

        this.primaryText = primaryText;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.actionText = actionText;
    }
}
