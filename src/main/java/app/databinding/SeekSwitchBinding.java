/*
 * Holds the four views of a zone card so callers can set the label and icon and read or set the
 * bar and switch without looking them up. A subclass passes the views in, in the constructor's
 * parameter order, along with the root and field count for ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Zone card on the home screen: name, online icon, brightness bar and on/off switch.
 */
public abstract class SeekSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SwitchButton switchButton;

  protected SeekSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView,
      ImageView iconView,
      SeekBar seekBar,
      SwitchButton switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.iconView = iconView;
    this.seekBar = seekBar;
    this.switchButton = switchButton;
  }
}
