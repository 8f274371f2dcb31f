/*
 * Abstract base binding for a device control screen. It exposes five ImageView buttons, two
 * LinearLayouts and a TextView as public final fields, each assigned once.
 * DeviceControlBindingImpl2 finds these views by id and supplies them through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceControlBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnMoreOption;

  @NonNull
  public final ImageView btnOpen;

  @NonNull
  public final ImageView btnPause;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout disconnectLayout;

  @NonNull
  public final TextView deviceNameText;

  /**
   * Each argument goes to the field at the matching position, for example closeButton into
   * btnClose, moreButton into btnMoreOption and deviceNameText into the field of the same name;
   * the base class receives only the component, root and local field count.
   */
  protected DeviceControlBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView closeButton, ImageView moreButton, ImageView openButton,
      ImageView pauseButton, LinearLayout controlLayout, LinearLayout disconnectLayout,
      TextView deviceNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = backButton;
    this.btnClose = closeButton;
    this.btnMoreOption = moreButton;
    this.btnOpen = openButton;
    this.btnPause = pauseButton;
    this.controlLayout = controlLayout;
    this.disconnectLayout = disconnectLayout;
    this.deviceNameText = deviceNameText;
  }
}
