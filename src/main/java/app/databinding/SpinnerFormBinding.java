/*
 * Abstract binding base that holds an image view, a fancy button, a form layout and two spinners
 * as public final fields, set once through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class SpinnerFormBinding extends ViewDataBinding {
  public final ImageView btnBack;

  public final MaterialFancyButton btnConnect;

  public final RelativeLayout formLayout;

  public final Spinner firstSpinner;

  public final Spinner secondSpinner;

  protected SpinnerFormBinding(Object bindingComponent, View rootView, int localFieldCount,
      ImageView iconView, MaterialFancyButton actionButton, RelativeLayout formLayout,
      Spinner firstSpinner, Spinner secondSpinner) {
    super(bindingComponent, rootView, localFieldCount);
    // btnBack comes from the iconView argument and btnConnect from actionButton, so matching is by
    // position, not by name.
    this.btnBack = iconView;
    this.btnConnect = actionButton;
    this.formLayout = formLayout;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
  }
}
