/*
 * Holds a layout's views for subclasses: a colour button, four LinearLayouts, a progress bar, an
 * enable switch and five TextViews. The protected constructor passes the component, root and local
 * field count to ViewDataBinding, then stores each view in the field of the same name. Subclasses
 * supply the views by position, so two LinearLayout or TextView arguments can be swapped without a
 * compile error, and each lands in the wrong field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Schedule row: name, time, period, on/off and colour settings, enable switch.
 */
public abstract class DeviceDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialFancyButton btnColor;

  @NonNull
  public final LinearLayout layoutChangeColor;

  @NonNull
  public final LinearLayout layoutOnOffStatus;

  @NonNull
  public final LinearLayout layoutPeriod;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchButton switchEnableOrDisable;

  @NonNull
  public final TextView tvChangeColor;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnOff;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final TextView tvTimeStamp;

  protected DeviceDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton btnColor,
      LinearLayout layoutChangeColor,
      LinearLayout layoutOnOffStatus,
      LinearLayout layoutPeriod,
      LinearLayout rootLayout,
      ProgressBar progressBar,
      SwitchButton switchEnableOrDisable,
      TextView tvChangeColor,
      TextView tvName,
      TextView tvOnOff,
      TextView tvPeriod,
      TextView tvTimeStamp) {
    // The superclass call comes first, as Java requires, and each final field can be assigned only
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnColor = btnColor;
    this.layoutChangeColor = layoutChangeColor;
    this.layoutOnOffStatus = layoutOnOffStatus;
    this.layoutPeriod = layoutPeriod;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.switchEnableOrDisable = switchEnableOrDisable;
    this.tvChangeColor = tvChangeColor;
    this.tvName = tvName;
    this.tvOnOff = tvOnOff;
    this.tvPeriod = tvPeriod;
    this.tvTimeStamp = tvTimeStamp;
  }
}
