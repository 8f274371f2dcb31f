/*
 * Holds typed references to the views of a screen with a title bar, a frame and content area, and
 * a bubble-style bottom navigation bar with two toggle items. A subclass supplies every view
 * through the protected constructor. That constructor sets up ViewDataBinding and then stores each
 * view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public abstract class BottomNavBinding extends ViewDataBinding {

    public final ImageView btnAdd;

    public final FrameLayout frameLayout;

    public final ImageView btnBack;

    public final BubbleToggleView bubbleFirst;

    public final ImageView btnMoreOption;

    public final BubbleToggleView bubbleSecond;

    public final BubbleNavigationConstraintView bottomNavigation;

    public final ConstraintLayout contentLayout;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final TextView titleText;

    /**
     * Parameters are mapped by position, not by name. imageFirst becomes btnAdd, imageSecond
     * becomes btnBack and imageThird becomes btnMoreOption, so a caller must pass the add, back
     * and more-option images in that order.
     */
    protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageFirst, ImageView imageSecond, BubbleToggleView bubbleFirst,
            ImageView imageThird, BubbleToggleView bubbleSecond,
            BubbleNavigationConstraintView bottomNavigation, FrameLayout frameLayout,
            ConstraintLayout contentLayout, LinearLayout leftLayout, LinearLayout rightLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = imageFirst;
        this.btnBack = imageSecond;
        this.bubbleFirst = bubbleFirst;
        this.btnMoreOption = imageThird;
        this.bubbleSecond = bubbleSecond;
        this.bottomNavigation = bottomNavigation;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
    }

}
