package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the buttons, layouts and name text of the device control screen. All fields are final and
 * must be non-null.
 */
public abstract class DeviceControlBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ImageView openButton;

  @NonNull
  public final ImageView pauseButton;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout disconnectLayout;

  @NonNull
  public final TextView deviceNameText;

  /**
   * Five ImageView parameters sit side by side, so passing two in swapped order compiles and
   * silently wires the wrong button.
   */
  protected DeviceControlBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView closeButton, ImageView moreButton, ImageView openButton,
      ImageView pauseButton, LinearLayout controlLayout, LinearLayout disconnectLayout,
      TextView deviceNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.moreButton = moreButton;
    this.openButton = openButton;
    this.pauseButton = pauseButton;
    this.controlLayout = controlLayout;
    this.disconnectLayout = disconnectLayout;
    this.deviceNameText = deviceNameText;
  }
}
