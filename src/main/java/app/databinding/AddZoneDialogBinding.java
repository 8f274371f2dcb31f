/*
 * Abstract holder for the views of the dialog_add_zone layout: a cancel button, a save text, a
 * container, a name input, a button bar and a message text. Each view is a public final field, set
 * once in the constructor from views a subclass has already found. The static bind methods attach
 * to an inflated view and return the binding object for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class AddZoneDialogBinding extends ViewDataBinding {
  public final MaterialFancyButton btnCancel;

  public final TextView btnSave;

  public final ConstraintLayout container;

  public final CustomEditText nameInput;

  public final LinearLayout buttonBar;

  public final TextView messageText;

  /**
   * Arguments are assigned by position, so confirmButton fills btnCancel and titleText fills
   * btnSave. Callers must pass the views in this order.
   */
  protected AddZoneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialFancyButton confirmButton, TextView titleText, ConstraintLayout container,
      CustomEditText nameInput, LinearLayout buttonBar, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = confirmButton;
    this.btnSave = titleText;
    this.container = container;
    this.nameInput = nameInput;
    this.buttonBar = buttonBar;
    this.messageText = messageText;
  }

  public static AddZoneDialogBinding bind(View view) {
    // Delegates to the two-argument form, using the default component registered with
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddZoneDialogBinding bind(View view, Object component) {
    // The result is cast to this type, so the view must have been inflated from dialog_add_zone
    // for the cast to succeed.
    return (AddZoneDialogBinding) ViewDataBinding.bind(component, view, R.layout.dialog_add_zone);
  }
}
