/*
 * Abstract binding base for a navigation screen. It holds five bubble toggle views, a bubble
 * navigation container, three image views, a spinner, a content FrameLayout, a ConstraintLayout
 * and two LinearLayout panels, all as public final fields. A concrete subclass passes every view
 * once to the protected constructor, which sets up ViewDataBinding with the root view before
 * storing them.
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

public abstract class MainNavBinding extends ViewDataBinding {
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final BubbleToggleView firstToggle;

  public final BubbleToggleView secondToggle;

  public final BubbleToggleView thirdToggle;

  public final BubbleToggleView fourthToggle;

  public final ImageView thirdIcon;

  public final BubbleToggleView fifthToggle;

  public final Spinner navSpinner;

  public final BubbleNavigationConstraintView navigationView;

  public final FrameLayout contentFrame;

  /**
   * Supplied as an argument separate from the rootView given to ViewDataBinding; nothing here
   * requires the two to be the same view.
   */
  public final ConstraintLayout rootLayout;

  public final LinearLayout topPanel;

  public final LinearLayout bottomPanel;

  protected MainNavBinding(Object bindingComponent, View rootView, int localFieldCount,
      ImageView firstIcon, ImageView secondIcon, BubbleToggleView firstToggle,
      BubbleToggleView secondToggle, BubbleToggleView thirdToggle, BubbleToggleView fourthToggle,
      ImageView thirdIcon, BubbleToggleView fifthToggle, Spinner navSpinner,
      BubbleNavigationConstraintView navigationView, FrameLayout contentFrame,
      ConstraintLayout rootLayout, LinearLayout topPanel, LinearLayout bottomPanel) {
    super(bindingComponent, rootView, localFieldCount);
    // Each field takes the parameter of the same name, so the argument order in the signature is
    // the contract subclasses must keep.
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
    this.thirdToggle = thirdToggle;
    this.fourthToggle = fourthToggle;
    this.thirdIcon = thirdIcon;
    this.fifthToggle = fifthToggle;
    this.navSpinner = navSpinner;
    this.navigationView = navigationView;
    this.contentFrame = contentFrame;
    this.rootLayout = rootLayout;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
  }
}
