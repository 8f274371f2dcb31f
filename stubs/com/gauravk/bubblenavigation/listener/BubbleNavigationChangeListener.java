// Stand-in for BubbleNavigation (com.gauravk.bubblenavigation, not served by Maven Central):
// told when an item of the navigation view is deactivated (active = false) or activated (true).
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position, boolean active);
}
