/*
 * Abstract holder for an information panel with two layouts, four text views and two icons. All of
 * them are passed once to the constructor and kept in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class InfoPanelBinding extends ViewDataBinding {

    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final TextView footerText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final ImageView iconFirst;
    public final ImageView iconSecond;

    /**
     * Parameter order (texts, icons, layouts, footer) differs from field order, but each argument
     * goes to the field of the same name. With four TextView parameters, a subclass that swaps two
     * of them still compiles and shows text in the wrong view.
     */
    protected InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
        , TextView valueText
        , ImageView iconFirst
        , ImageView iconSecond
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.footerText = footerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
    }
}
