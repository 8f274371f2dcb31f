/*
 * Abstract binding base that stores a card's name text view, avatar image and online-status image
 * as public final fields, set once by a subclass through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceCardBaseBinding extends ViewDataBinding {
  public final TextView deviceName;

  public final ImageView avatar;

  public final ImageView onlineStatus;

  protected DeviceCardBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
      TextView deviceName, ImageView avatar, ImageView onlineStatus) {
    super(bindingComponent, rootView, localFieldCount);
    this.deviceName = deviceName;
    this.avatar = avatar;
    this.onlineStatus = onlineStatus;
  }
}
