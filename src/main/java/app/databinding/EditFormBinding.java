/*
 * Abstract base binding for a form with two clickable TextViews, six EditText inputs and a footer
 * TextView, all public final fields assigned once. The six inputs keep their order: inputOne
 * through inputSix match the constructor arguments of the same names.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnResend;

  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final EditText inputOne;

  @NonNull
  public final EditText inputTwo;

  @NonNull
  public final EditText inputThree;

  @NonNull
  public final EditText inputFour;

  @NonNull
  public final EditText inputFive;

  @NonNull
  public final EditText inputSix;

  @NonNull
  public final TextView footerText;

  /**
   * labelOne is stored as btnResend and labelTwo as btnVerify; a subclass must pass the views in
   * this order, since two TextViews could be swapped without a type error.
   */
  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelOne, TextView labelTwo, EditText inputOne, EditText inputTwo,
      EditText inputThree, EditText inputFour, EditText inputFive, EditText inputSix,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResend = labelOne;
    this.btnVerify = labelTwo;
    this.inputOne = inputOne;
    this.inputTwo = inputTwo;
    this.inputThree = inputThree;
    this.inputFour = inputFour;
    this.inputFive = inputFive;
    this.inputSix = inputSix;
    this.footerText = footerText;
  }
}
