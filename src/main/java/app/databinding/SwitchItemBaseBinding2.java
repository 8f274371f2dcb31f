/*
 * Holds a socket row's name view and switch for code that fills the row and reads or sets the
 * switch; a subclass finds both views and passes them, with the root, through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Socket row: name and on/off switch.
 */
public abstract class SwitchItemBaseBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView deviceName;

  @NonNull
  public final SwitchButton swOnOffDevice;

  protected SwitchItemBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deviceName,
      SwitchButton swOnOffDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceName = deviceName;
    this.swOnOffDevice = swOnOffDevice;
  }
}
