package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds six icons, two layouts and four texts.
 */
public abstract class ButtonEditBinding extends ViewDataBinding {
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final TextView titleText;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView footerText;

    /**
     * icon1 to icon6 and the four TextViews are matched only by position. The order here is the
     * contract with subclasses.
     */
    protected ButtonEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon1
        , ImageView icon2
        , ImageView icon3
        , ImageView icon4
        , ImageView icon5
        , ImageView icon6
        , TextView titleText
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , TextView subtitleText
        , TextView valueText
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.titleText = titleText;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.footerText = footerText;
    }

}
