/*
 * Abstract base binding for an edit form with two CustomEditText inputs, six plain EditText inputs
 * and four TextViews, held as public final fields. The constructor passes the component, root and
 * local field count to ViewDataBinding, then stores each view in the same order as its arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;

public abstract class FormEditBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnChangePassword;

  @NonNull
  public final TextView btnResend;

  @NonNull
  public final CustomEditText inputOne;

  @NonNull
  public final CustomEditText inputTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final EditText inputFour;

  @NonNull
  public final EditText inputFive;

  @NonNull
  public final EditText inputSix;

  @NonNull
  public final EditText inputSeven;

  @NonNull
  public final EditText inputEight;

  @NonNull
  public final TextView footerText;

  /**
   * labelOne becomes btnChangePassword and labelTwo becomes btnResend; every other argument goes
   * to the field of the same name. The six EditText arguments share one type, so their order alone
   * decides which view each field holds.
   */
  protected FormEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelOne, TextView labelTwo, CustomEditText inputOne, CustomEditText inputTwo,
      TextView labelThree, EditText inputThree, EditText inputFour, EditText inputFive,
      EditText inputSix, EditText inputSeven, EditText inputEight, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePassword = labelOne;
    this.btnResend = labelTwo;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.labelThree = labelThree;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.inputSix = inputSix;
    this.inputSeven = inputSeven;
    this.inputEight = inputEight;
    this.footerText = footerText;
  }
}
