/*
 * Abstract binding base that exposes a confirm button and three CustomEditText inputs as public
 * final fields. Each is assigned once when a subclass calls the protected constructor, after
 * ViewDataBinding gets the root view and local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.libizo.CustomEditText;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

public abstract class ThreeInputFormBinding extends ViewDataBinding {
  public final MaterialFancyButton confirmButton;

  public final CustomEditText firstInput;

  public final CustomEditText secondInput;

  public final CustomEditText thirdInput;

  protected ThreeInputFormBinding(Object bindingComponent, View rootView, int localFieldCount,
      MaterialFancyButton confirmButton, CustomEditText firstInput, CustomEditText secondInput,
      CustomEditText thirdInput) {
    super(bindingComponent, rootView, localFieldCount);
    this.confirmButton = confirmButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
  }
}
