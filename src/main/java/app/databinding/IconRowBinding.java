/*
 * Abstract binding that holds an icon, a content LinearLayout and a label as public final fields.
 * Subclasses find the views and pass them to this constructor along with the component, root and
 * local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconRowBinding extends ViewDataBinding {
  public final ImageView icon;

  public final LinearLayout contentLayout;

  public final TextView label;

  protected IconRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon,
      LinearLayout contentLayout, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.label = label;
  }
}
