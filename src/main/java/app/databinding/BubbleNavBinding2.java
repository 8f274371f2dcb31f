/*
 * Abstract binding base that exposes a bubble navigation container, two of its toggle views and a
 * label as public final fields, all fixed when a concrete subclass calls the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gauravk.bubblenavigation.BubbleNavigationConstraintView;
import com.gauravk.bubblenavigation.BubbleToggleView;

public abstract class BubbleNavBinding2 extends ViewDataBinding {
  public final BubbleNavigationConstraintView navigationView;

  public final BubbleToggleView firstToggle;

  public final BubbleToggleView secondToggle;

  public final TextView labelView;

  protected BubbleNavBinding2(Object bindingComponent, View rootView, int localFieldCount,
      BubbleNavigationConstraintView navigationView, BubbleToggleView firstToggle,
      BubbleToggleView secondToggle, TextView labelView) {
    // Arguments are stored in the order they arrive, so a subclass must pass the container, then
    // both toggles, then the label.
    super(bindingComponent, rootView, localFieldCount);
    this.navigationView = navigationView;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.labelView = labelView;
  }
}
