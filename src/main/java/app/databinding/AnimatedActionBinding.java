/*
 * Abstract ViewDataBinding base that keeps the four views of an action layout as public final
 * references: a fancy button, two text views and a Lottie animation view. A concrete subclass
 * supplies each view once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AnimatedActionBinding extends ViewDataBinding {
  public final MaterialFancyButton actionButton;

  public final TextView titleView;

  public final LottieAnimationView animationView;

  public final TextView subtitleView;

  protected AnimatedActionBinding(Object bindingComponent, View rootView, int localFieldCount,
      MaterialFancyButton actionButton, TextView titleView, LottieAnimationView animationView,
      TextView subtitleView) {
    // ViewDataBinding is set up with the root view and local field count first, then each view
    // argument is stored unchanged.
    super(bindingComponent, rootView, localFieldCount);
    this.actionButton = actionButton;
    this.titleView = titleView;
    this.animationView = animationView;
    this.subtitleView = subtitleView;
  }
}
