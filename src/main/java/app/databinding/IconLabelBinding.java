/*
 * Abstract binding base that holds an icon image and a text label as public final fields, both set
 * once when a subclass calls the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends ViewDataBinding {
  public final ImageView iconView;

  public final TextView labelView;

  protected IconLabelBinding(Object bindingComponent, View rootView, int localFieldCount,
      ImageView iconView, TextView labelView) {
    super(bindingComponent, rootView, localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }
}
