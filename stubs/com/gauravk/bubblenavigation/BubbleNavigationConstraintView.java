// Stand-in for BubbleNavigation (com.gauravk.bubblenavigation, not served by Maven Central): a
// ConstraintLayout whose BubbleToggleView children are the items (position = order among them).
// A tap on an item deactivates the active one and activates the tapped one, telling the listener
// of both; setCurrentActiveItem changes the shown item without telling the listener.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BubbleNavigationConstraintView extends ConstraintLayout {
    private final List<BubbleToggleView> items = new ArrayList<>();
    private BubbleNavigationChangeListener listener;
    private int currentActiveIndex = -1;

    public BubbleNavigationConstraintView(Context context) {
        super(context);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        if (!(view instanceof BubbleToggleView)) return;
        BubbleToggleView item = (BubbleToggleView) view;
        items.add(item);
        item.setOnClickListener(v -> onItemClicked(items.indexOf(item)));
        if (currentActiveIndex < 0) setCurrentActiveItem(0);
    }

    @Override
    public void onViewRemoved(View view) {
        super.onViewRemoved(view);
        if (items.remove(view) && currentActiveIndex >= items.size()) currentActiveIndex = items.size() - 1;
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentActiveItem(int position) {
        if (position < 0 || position >= items.size()) return;
        for (int i = 0; i < items.size(); i++) {
            if (i == position) items.get(i).activate(); else items.get(i).deactivate();
        }
        currentActiveIndex = position;
    }

    private void onItemClicked(int position) {
        int previous = currentActiveIndex;
        setCurrentActiveItem(position);
        if (listener == null) return;
        if (previous >= 0 && previous != position) listener.onNavigationChanged(items.get(previous), previous, false);
        listener.onNavigationChanged(items.get(position), position, true);
    }
}
