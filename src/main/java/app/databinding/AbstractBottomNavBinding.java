/*
 * Holds the bottom-navigation screen's views as public final fields: a fragment container, four
 * toggle tabs and the navigation bar. A subclass passes in the views it found. The constructor
 * first hands the binding component, root and observed-field count to ViewDataBinding, then stores
 * each view once.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public abstract class AbstractBottomNavBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;

    public final BubbleToggleView homeTab;

    public final BubbleToggleView devicesTab;

    public final BubbleToggleView scenesTab;

    public final BubbleToggleView settingsTab;

    public final BubbleNavigationConstraintView navigationView;

    public final BubbleNavigationConstraintView bubbleNavigation;

    protected AbstractBottomNavBinding(Object bindingComponent, View root, int localFieldCount
            , FragmentContainerView fragmentContainer
            , BubbleToggleView homeTab
            , BubbleToggleView devicesTab
            , BubbleToggleView scenesTab
            , BubbleToggleView settingsTab
            , BubbleNavigationConstraintView navigationView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.homeTab = homeTab;
        this.devicesTab = devicesTab;
        this.scenesTab = scenesTab;
        this.settingsTab = settingsTab;
        this.navigationView = navigationView;
        // bubbleNavigation and navigationView hold the same view, so either name reaches the one
        // navigation bar.
        this.bubbleNavigation = navigationView;
    }



}
