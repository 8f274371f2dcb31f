/*
 * Holds the spinner, text input and connect button of a form layout for subclasses, which pass the
 * views they find into the protected constructor. That constructor hands the component, root and
 * local field count to ViewDataBinding, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

/**
 * Connect form: group spinner, device-count input and connect button.
 */
public abstract class ButtonFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialFancyButton btnConnect;

  @NonNull
  public final CustomEditText inputField;

  @NonNull
  public final Spinner spinner;

  protected ButtonFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton btnConnect,
      CustomEditText inputField,
      Spinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.inputField = inputField;
    this.spinner = spinner;
  }
}
