/*
 * Holds the eight views of the meter row as public final fields that other code reads directly. A
 * subclass passes the views to the protected constructor, which stores each argument in the field
 * of the same name without checks. A null argument therefore leaves a null field, because @NonNull
 * is not enforced at runtime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Electricity meter row: name, online icon, three channel names, voltage, wattage and
 * consumption.
 */
public abstract class DeviceStatusBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvButton1Name;

  @NonNull
  public final TextView tvButton2Name;

  @NonNull
  public final TextView tvButton3Name;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView statusText;

  /**
   * Six of the eight view parameters are TextViews, so a caller that swaps two of them still
   * compiles and binds the wrong text.
   */
  protected DeviceStatusBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText,
      ImageView icon,
      TextView tvButton1Name,
      TextView tvButton2Name,
      TextView tvButton3Name,
      TextView titleText,
      TextView footerText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.icon = icon;
    this.tvButton1Name = tvButton1Name;
    this.tvButton2Name = tvButton2Name;
    this.tvButton3Name = tvButton3Name;
    this.titleText = titleText;
    this.footerText = footerText;
    this.statusText = statusText;
  }
}
