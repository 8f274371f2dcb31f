/*
 * Abstract binding base that holds two image views and one text label as public final fields,
 * fixed once by the protected constructor that a concrete subclass calls with the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoIconLabelBinding extends ViewDataBinding {
  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final TextView labelView;

  protected TwoIconLabelBinding(Object bindingComponent, View rootView, int localFieldCount,
      ImageView firstIcon, ImageView secondIcon, TextView labelView) {
    super(bindingComponent, rootView, localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.labelView = labelView;
  }
}
