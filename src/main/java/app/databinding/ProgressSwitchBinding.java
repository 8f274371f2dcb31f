/*
 * Abstract binding base that holds a progress bar, a switch button and two text views as public
 * final fields, each set once by the protected constructor after ViewDataBinding receives the root
 * view and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class ProgressSwitchBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final SwitchButton switchButton;

  public final TextView titleView;

  public final TextView subtitleView;

  protected ProgressSwitchBinding(Object bindingComponent, View rootView, int localFieldCount,
      ProgressBar progressBar, SwitchButton switchButton, TextView titleView,
      TextView subtitleView) {
    super(bindingComponent, rootView, localFieldCount);
    this.progressBar = progressBar;
    this.switchButton = switchButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
