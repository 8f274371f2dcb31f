/*
 * Holds the four views of a door sensor row so list code can set its name, icon, state and time
 * text directly; a subclass finds them and passes them to the constructor in parameter order, with
 * the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Door sensor row: name, icon, open/closed state and time of the last change.
 */
public abstract class TextImageItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  protected TextImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView,
      ImageView ivIcon,
      TextView subtitleView,
      TextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.ivIcon = ivIcon;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }
}
