/*
 * Holds the form's seven views as final fields so screen code can read the address and the three
 * spinner choices and react to the back and connect buttons. A subclass finds the views and passes
 * them to the constructor in its parameter order; the three spinners are positional, so swapping
 * two of those arguments would swap which view each field points at.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.libizo.CustomEditText;

/**
 * Add-RS485-device form: back button, address input, device type, group and hub spinners, connect
 * button.
 */
public abstract class SpinnerFormBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnConnect;

  @NonNull
  public final CustomEditText inputField;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final Spinner firstSpinner;

  @NonNull
  public final Spinner secondSpinner;

  @NonNull
  public final Spinner thirdSpinner;

  protected SpinnerFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack,
      TextView btnConnect,
      CustomEditText inputField,
      RelativeLayout layoutToolbar,
      Spinner firstSpinner,
      Spinner secondSpinner,
      Spinner thirdSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnConnect = btnConnect;
    this.inputField = inputField;
    this.layoutToolbar = layoutToolbar;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.thirdSpinner = thirdSpinner;
  }
}
