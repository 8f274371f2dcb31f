/*
 * Abstract holder for an item with a title, two icons, and three sets of layout, switch and label
 * views named with the suffixes First, Second and Third. A subclass passes all twelve views once,
 * and they stay in public final fields for code using the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class ItemSwitchBinding extends ViewDataBinding {

    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final LinearLayout layoutFirst;
    public final LinearLayout layoutSecond;
    public final LinearLayout layoutThird;
    public final SwitchButton switchFirst;
    public final SwitchButton switchSecond;
    public final SwitchButton switchThird;
    public final TextView titleText;

    /**
     * Arguments arrive grouped by kind (layouts, then switches, then labels), and each one goes to
     * its same-named field. Keeping the First, Second, Third order within each group keeps
     * matching views under one suffix.
     */
    protected ItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView iconLeft
        , ImageView iconRight
        , LinearLayout layoutFirst
        , LinearLayout layoutSecond
        , LinearLayout layoutThird
        , SwitchButton switchFirst
        , SwitchButton switchSecond
        , SwitchButton switchThird
        , TextView labelFirst
        , TextView labelSecond
        , TextView labelThird
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.switchThird = switchThird;
        this.titleText = titleText;
    }
}
