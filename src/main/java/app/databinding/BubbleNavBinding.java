/*
 * Holds typed references to the views of a layout with a toolbar, a content frame, a device
 * spinner and a bubble navigation bar of six toggle items. Because the class is abstract,
 * instances come from a subclass. That subclass passes views already found in the inflated layout
 * to the protected constructor. The constructor stores each one in a public final field once, and
 * nothing here reassigns the fields or binds data to them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public abstract class BubbleNavBinding extends ViewDataBinding {
    public final Spinner deviceSpinner;
    public final ConstraintLayout rootLayout;
    public final ImageView btnAdd;
    public final FrameLayout contentFrame;
    public final ImageView menuIcon;
    public final ImageView btnBack;
    public final BubbleNavigationConstraintView bubbleNav;
    public final LinearLayout toolbarLayout;
    public final BubbleToggleView navHome;
    public final BubbleToggleView navSearch;
    public final BubbleToggleView navAdd;
    public final BubbleToggleView navSettings;
    public final BubbleToggleView navProfile;
    public final BubbleToggleView navMore;
    /**
     * Arguments reach fields through the assignments below, not by parameter name. Callers must
     * pass the thirteen views in the declared parameter order, after the three base arguments.
     */
    protected BubbleNavBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView homeIcon
        , ImageView menuIcon
        , BubbleToggleView navHome
        , BubbleToggleView navSearch
        , BubbleToggleView navAdd
        , BubbleToggleView navSettings
        , BubbleToggleView navProfile
        , BubbleToggleView navMore
        , FrameLayout contentFrame
        , BubbleNavigationConstraintView bubbleNav
        , ConstraintLayout rootLayout
        , LinearLayout toolbarLayout
        , Spinner deviceSpinner
    ) {
        // The three leading arguments go to ViewDataBinding unchanged. The field count tells the
        // base class how many observable fields it may track.
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed as homeIcon is exposed as btnAdd.
        this.btnAdd = homeIcon;
        this.menuIcon = menuIcon;
        this.btnBack = menuIcon;
        this.navHome = navHome;
        this.navSearch = navSearch;
        this.navAdd = navAdd;
        this.navSettings = navSettings;
        this.navProfile = navProfile;
        this.navMore = navMore;
        this.contentFrame = contentFrame;
        this.bubbleNav = bubbleNav;
        this.rootLayout = rootLayout;
        this.toolbarLayout = toolbarLayout;
        this.deviceSpinner = deviceSpinner;
    }
}
