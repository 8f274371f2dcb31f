/*
 * Abstract binding for a move-to-group dialog. It holds two TextViews, a MaterialFancyButton, a
 * ConstraintLayout, a LinearLayout and a Spinner as public final fields. Besides storing the
 * views, it offers static methods that turn an existing view inflated from dialog_move_group into
 * this binding type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torronex.lifi_home.R;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class DialogMoveGroupBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final MaterialFancyButton btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final Spinner groupSpinner;

  @NonNull
  public final TextView descriptionText;

  protected DialogMoveGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, MaterialFancyButton confirmButton, ConstraintLayout contentLayout,
      LinearLayout groupLayout, Spinner groupSpinner, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    // btnAccept is set from the titleText argument and btnCancel from confirmButton; callers use
    // the field names.
    this.btnAccept = titleText;
    this.btnCancel = confirmButton;
    this.contentLayout = contentLayout;
    this.groupLayout = groupLayout;
    this.groupSpinner = groupSpinner;
    this.descriptionText = descriptionText;
  }

  /**
   * Passes the app-wide default component from DataBindingUtil, which is null when none has been
   * set.
   */
  public static DialogMoveGroupBinding bind(@NonNull View view) {
    return inflate(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMoveGroupBinding inflate(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind creates or returns the binding for this view and layout id; the cast
    // assumes the result is this type.
    return (DialogMoveGroupBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_move_group);
  }
}
