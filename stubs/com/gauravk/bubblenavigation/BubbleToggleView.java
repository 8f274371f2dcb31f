// Stand-in for BubbleNavigation (com.gauravk.bubblenavigation, not served by Maven Central): one
// item of a bubble navigation view. Its active state is the view's activated/selected state, which
// its children's state lists follow.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BubbleToggleView extends RelativeLayout {
    private static final float INACTIVE_ALPHA = 0.6f;
    private boolean active;

    public BubbleToggleView(Context context) {
        this(context, null);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        show(false);
    }

    public void activate() {
        show(true);
    }

    public void deactivate() {
        show(false);
    }

    public boolean isActive() {
        return active;
    }

    private void show(boolean active) {
        this.active = active;
        setActivated(active);
        setSelected(active);
        setAlpha(active ? 1f : INACTIVE_ALPHA);
    }
}
