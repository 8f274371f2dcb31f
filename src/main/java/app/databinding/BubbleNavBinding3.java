/*
 * Exposes six views of one layout as public final fields: a navigation bar, two toggle tabs, two
 * linear layouts and a title label. A subclass finds the views and passes them to the protected
 * constructor by position. The parameter order (bar, first tab, second tab, left layout, right
 * layout, title) is not the field declaration order, so arguments must follow the parameter list.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public abstract class BubbleNavBinding3 extends ViewDataBinding {
    public final BubbleToggleView firstTab;
    public final LinearLayout leftLayout;
    public final BubbleNavigationConstraintView navigationBar;
    public final LinearLayout rightLayout;
    public final BubbleToggleView secondTab;
    public final TextView titleText;

    protected BubbleNavBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , BubbleNavigationConstraintView navigationBar
        , BubbleToggleView firstTab
        , BubbleToggleView secondTab
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
    }

}
